/*
 * Wraps the ConstraintLayout root of the profile header include and exposes only that root. The
 * caller inflates the view; bind checks it and casts it. A root that is not a ConstraintLayout
 * throws ClassCastException, and nothing inside the layout is verified.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the profile header include: a ConstraintLayout with no looked-up child.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // No child lookups exist to fail here, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProfileHeaderBinding((ConstraintLayout) rootView);
  }
}
