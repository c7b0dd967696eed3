/*
 * Binds the card actions layout. inflate makes the card view tree, and bind collects two buttons
 * and two text views by id, while the inner card reference is the root card itself. If any
 * looked-up child is missing, binding ends with a NullPointerException naming that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CardActionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * The same object as the root returned by getRoot, since bind assigns it from rootView instead
   * of a lookup.
   */
  @NonNull
  public final CardView innerCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardActionsBinding(@NonNull CardView rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull CardView innerCard, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.innerCard = innerCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. The explicit addView
    // then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cardActions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // No id is set and no lookup is done here, so this step cannot trigger the error path. It
      // throws ClassCastException if the root is not a CardView.
      CardView innerCard = (CardView) rootView;

      // The actions-prefixed title and subtitle ids fill the generic titleText and subtitleText
      // fields.
      id = ViewIds.actionsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardActionsBinding((CardView) rootView, primaryButton, secondaryButton, innerCard,
          titleText, subtitleText);
    }
    // id still holds the failed lookup, which is one of the four looked-up ids and never the inner
    // card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
