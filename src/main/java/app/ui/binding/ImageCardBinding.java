/*
 * Binds a CardView-rooted card from LayoutIds.imageCard, made of an image, a divider and a title.
 * inflate creates the view and calls bind, which resolves the three children in order and returns
 * the binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
  private final CardView root;

  public final ImageView imageView;

  /**
   * Typed as plain View, so any view class under ViewIds.imageCardDivider is accepted.
   */
  public final View divider;

  public final TextView titleText;

  private ImageCardBinding(CardView root, ImageView imageView, View divider,
      TextView titleText) {
    this.root = root;
    this.imageView = imageView;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent is used only for layout params; with true, the card is
    // added explicitly, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.imageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCardBinding bind(View rootView) {

    int id;
    // A null result from any lookup breaks out of this block with id set to that lookup's ID; the
    // constructor is reached only when none is null.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.imageCardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.cardTitleText;
      // The titleText field is resolved from ViewIds.cardTitleText.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The CardView cast runs after the lookups, so a root of another type throws
      // ClassCastException.
      return new ImageCardBinding((CardView) rootView, imageView, divider, titleText);
    }
    // Example: if the divider is absent, id is ViewIds.imageCardDivider here and its full resource
    // name is added to the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
