/*
 * Binds a FrameLayout-rooted loading placeholder from LayoutIds.shimmerPlaceholder: three
 * placeholder views and a ShimmerFrameLayout. inflate creates the view and calls bind. bind finds
 * the four children in a fixed order and throws, naming the first missing ID, before any binding
 * is made. The three placeholders are typed as plain View, so only their presence is checked, not
 * their class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Resolved from ViewIds.sparkTitle. The second and third placeholders come from ViewIds.avatar
   * and ViewIds.sparkSubtitle, the same ID constants the spark bindings use.
   */
  public final View firstPlaceholder;

  public final View secondPlaceholder;

  public final View thirdPlaceholder;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerPlaceholderBinding(FrameLayout root, View firstPlaceholder, View secondPlaceholder,
      View thirdPlaceholder, ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ShimmerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but not attaching returns the placeholder root with params fit for
    // parent. The later addView attaches it on request and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.shimmerPlaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShimmerPlaceholderBinding bind(View rootView) {

    int id;
    // A failed lookup leaves id at its own ID and breaks here; only when all four lookups succeed
    // does control reach the return.
    missingId: {
      id = ViewIds.sparkTitle;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.sparkSubtitle;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayout;
      // The result is cast to ShimmerFrameLayout, so a view of another class under this ID throws
      // ClassCastException.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the children are found, so a root of another type fails
      // with ClassCastException.
      return new ShimmerPlaceholderBinding((FrameLayout) rootView, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder, shimmerLayout);
    }
    // Example: if the shimmer layout is missing, id is ViewIds.shimmerLayout here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
