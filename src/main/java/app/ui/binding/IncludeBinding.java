/*
 * Binds a LinearLayout whose one required child is found by ViewIds.divider.
 * FilterGroupBinding.bind calls it on the view it found under the same id, so this lookup runs
 * inside that include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds the included row: a divider under a LinearLayout root.
 */
public final class IncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  private IncludeBinding(@NonNull LinearLayout rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Cast after the lookup: a missing divider throws NullPointerException before a wrong root
      // type could throw ClassCastException.
      return new IncludeBinding((LinearLayout) rootView, divider);
    }
    // Only a break reaches here, and id still holds ViewIds.divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
