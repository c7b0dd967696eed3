/*
 * Wraps an inflated shimmer_row layout, a FrameLayout root holding one ShimmerFrameLayout, as a
 * ViewBinding. inflate inflates the layout detached, adds it to parent only when attachToParent is
 * true, and passes it to bind. bind looks up the shimmer child through requireView before casting
 * the root.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout shimmer_row: shimmer. */
public final class ShimmerRowBinding implements ViewBinding {
  private final FrameLayout root;
  public final ShimmerFrameLayout shimmer;

  private ShimmerRowBinding(FrameLayout root, ShimmerFrameLayout shimmer) {
    this.root = root;
    this.shimmer = shimmer;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ShimmerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ShimmerRowBinding bind(View rootView) {
    ShimmerFrameLayout shimmer = requireView(rootView, R.id.shimmer_row_shimmer);
    // A root that is not a FrameLayout fails with ClassCastException, but only after the child
    // lookup has succeeded.
    return new ShimmerRowBinding((FrameLayout) rootView, shimmer);
  }
}
