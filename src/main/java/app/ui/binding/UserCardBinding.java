/*
 * Binds a card layout holding a divider and a grid user info view under a CardView root. inflate
 * builds the tree, attaches it to parent only when asked, and passes the root to bind. bind finds
 * both views by id and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dravono.apps.core.ui.widget.user.GridUserInfoView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final GridUserInfoView userInfo;

  private UserCardBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull GridUserInfoView userInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; addView attaches the root when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is looked up first, so a layout missing both views reports divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.user_info;
      GridUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after both lookups
      // succeeded.
      return new UserCardBinding((CardView) rootView, divider, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
