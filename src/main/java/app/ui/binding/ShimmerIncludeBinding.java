/*
 * Binds a loading layout that pairs an included sub-layout with a ShimmerFrameLayout and three
 * placeholder views under a FrameLayout root. bind looks up the included view first and passes it
 * to IncludeBinding.bind. It then finds the shimmer container and the placeholders in order. The
 * first missing id aborts binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ShimmerIncludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the result of IncludeBinding.bind for the included view, not the view itself.
   */
  @NonNull
  public final IncludeBinding includedRow;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  private ShimmerIncludeBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeBinding includedRow, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull View thirdPlaceholder) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.shimmerLayout = shimmerLayout;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached for layout params, then added to parent only when attachToParent is true;
    // parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.shimmerInclude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerIncludeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.includedRow;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind has already run even if a later id
      // turns out to be missing and the whole bind then throws.
      IncludeBinding binding_includedRow = IncludeBinding.bind(includedRow);

      id = ViewIds.shimmerLayout;
      // Uses ViewIds.shimmerLayout, the same id the shimmer loading binding uses. The placeholders
      // here use their own ids, not that binding's loading-prefixed ones.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.firstPlaceholder;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.secondPlaceholder;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.thirdPlaceholder;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; all five lookups have succeeded by this point.
      return new ShimmerIncludeBinding((FrameLayout) rootView, binding_includedRow, shimmerLayout,
          firstPlaceholder, secondPlaceholder, thirdPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
