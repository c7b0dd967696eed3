/*
 * Binds the list loading item, a shimmer container and a placeholder include under a FrameLayout
 * root. inflate builds R.layout.item_exhibitor_loading and calls bind. bind finds the shimmer,
 * then finds the view under R.id.exhibitor_loading_content and binds it with
 * ExhibitorPlaceholderBinding. The include's own placeholder child is therefore checked as well.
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

/** Binds layout item_exhibitor_loading: shimmer, content. */
public final class ItemExhibitorLoadingBinding implements ViewBinding {
  private final FrameLayout root;
  public final ShimmerFrameLayout shimmer;
  public final ExhibitorPlaceholderBinding content;

  private ItemExhibitorLoadingBinding(FrameLayout root, ShimmerFrameLayout shimmer, ExhibitorPlaceholderBinding content) {
    this.root = root;
    this.shimmer = shimmer;
    this.content = content;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ItemExhibitorLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the item root is
    // returned, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_exhibitor_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ItemExhibitorLoadingBinding bind(View rootView) {
    ShimmerFrameLayout shimmer = requireView(rootView, R.id.exhibitor_loading_shimmer);
    // The nested bind runs against the included view, not the item root, so
    // R.id.exhibitor_placeholder is looked up inside the include, and that include's root must be
    // a LinearLayout.
    ExhibitorPlaceholderBinding content = ExhibitorPlaceholderBinding.bind(requireView(rootView, R.id.exhibitor_loading_content));
    return new ItemExhibitorLoadingBinding((FrameLayout) rootView, shimmer, content);
  }
}
