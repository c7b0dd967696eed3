/*
 * Binds the image button and label of a CardView-rooted layout. It has no inflate method, so
 * callers pass a view they inflated themselves to bind, which wraps it only if both children
 * exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardButtonBinding implements ViewBinding {
  private final CardView root;

  public final AppCompatImageButton actionButton;

  public final TextView labelText;

  private CardButtonBinding(CardView root, AppCompatImageButton actionButton, TextView labelText) {
    this.root = root;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static CardButtonBinding bind(View rootView) {

    int id;
    // A null lookup breaks here with id left at the failing ID; a missing label, for example,
    // leaves id equal to ViewIds.labelText for the message below.
    missingId: {
      id = ViewIds.cardButton;
      // The generic lookup casts to the declared type, so a view with this ID but of another class
      // throws ClassCastException instead of breaking out.
      AppCompatImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new CardButtonBinding((CardView) rootView, actionButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
