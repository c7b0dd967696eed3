/*
 * Binds a layout with a ConstraintLayout root holding one user info view, which bind finds by id.
 * inflate builds the tree, attaches it to parent only when asked, and passes the root to bind. A
 * missing view throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.core.ui.widget.user.GridUserInfoView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridUserInfoView userInfo;

  private GridUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridUserInfoView userInfo) {
    this.rootView = rootView;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params here. Attaching waits for the flag, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.grid_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.user_info;
      GridUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though the lookup succeeded.
      return new GridUserInfoBinding((ConstraintLayout) rootView, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
