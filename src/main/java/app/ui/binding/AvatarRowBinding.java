/*
 * Binds the avatar row layout to typed view references. inflate builds the view tree and hands its
 * root to bind, which looks up seven child views by resource id in a fixed order and passes them
 * with the root to the private constructor. A missing child aborts binding with a
 * NullPointerException naming that id, so a returned object always holds every view. The instance
 * keeps no other state: its fields are final references into that one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final Space spacer;

  private AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView badgeImage, @NonNull TextView roleText,
      @NonNull ShapeableImageView photoImage, @NonNull TextView companyText,
      @NonNull TextView locationText, @NonNull Space spacer) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
    this.roleText = roleText;
    this.photoImage = photoImage;
    this.companyText = companyText;
    this.locationText = locationText;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the root, and the add happens just below when asked. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(LayoutIds.avatarRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs each lookup in order and hands the id of the first null to the error path. For example,
   * if roleText and spacer are both absent, the message names only roleText's resource.
   */
  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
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

      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AvatarRowBinding((ConstraintLayout) rootView, nameText, badgeImage, roleText,
          photoImage, companyText, locationText, spacer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
