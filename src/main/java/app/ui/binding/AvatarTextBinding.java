/*
 * Binds the avatar text layout to typed references in the same way. inflate creates the view tree
 * and passes its root to bind, which resolves six child views in order and builds the instance
 * only when all are present. The first absent view ends binding with a NullPointerException
 * carrying that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView locationText;

  private AvatarTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView avatarImage, @NonNull TextView roleText,
      @NonNull ShapeableImageView photoImage, @NonNull TextView companyText,
      @NonNull TextView locationText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.roleText = roleText;
    this.photoImage = photoImage;
    this.companyText = companyText;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and is added afterwards
    // when attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.avatarText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the six lookups decides which id is reported: with both roleText and locationText
   * absent, the exception names roleText.
   */
  @NonNull
  public static AvatarTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The ImageView with id ViewIds.badgeImage is stored in the avatarImage field, so callers
      // reach this view through that field.
      id = ViewIds.badgeImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.roleText;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = ViewIds.photoImage;
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = ViewIds.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AvatarTextBinding((ConstraintLayout) rootView, nameText, avatarImage, roleText,
          photoImage, companyText, locationText);
    }
    // Reached only by a break, with id set to the failed lookup. getResourceName yields the
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
