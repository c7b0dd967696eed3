/*
 * Binds the small user info layout. inflate builds a ConstraintLayout tree. bind then finds, in
 * order, an avatar image, an included sub-layout that it passes to IncludeBinding.bind, and a
 * SmallUserInfoView. The first missing id aborts binding with a NullPointerException naming it, so
 * the instance exists only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

public final class SmallUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds the result of IncludeBinding.bind for the included view, not the view.
   */
  @NonNull
  public final IncludeBinding includedRow;

  @NonNull
  public final SmallUserInfoView userInfoView;

  private SmallUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull IncludeBinding includedRow, @NonNull SmallUserInfoView userInfoView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.includedRow = includedRow;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent supplies only layout params. addView attaches the root
    // afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.smallUserInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.includedRow;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Runs before userInfoView is checked, so a missing userInfoView still throws after this
      // nested bind has run.
      IncludeBinding binding_includedRow = IncludeBinding.bind(includedRow);

      id = ViewIds.userInfoView;
      SmallUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new SmallUserInfoBinding((ConstraintLayout) rootView, avatarImage, binding_includedRow,
          userInfoView);
    }
    // Example: a layout with no avatarImage stops at the first lookup and reports that id,
    // whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
