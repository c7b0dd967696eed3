/*
 * Wraps a LinearLayout root in a ViewBinding with no child to resolve. bind rejects null and then
 * only casts, so any other view type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an included section: a LinearLayout with no looked-up child.
 */
public final class IncludedSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludedSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSectionBinding bind(@NonNull View rootView) {
    // No child lookups exist to fail here, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // getRoot hands back this same instance, already typed as LinearLayout.
    return new IncludedSectionBinding((LinearLayout) rootView);
  }
}
