/*
 * Binds a shimmer placeholder layout whose root ShimmerFrameLayout doubles as shimmerLayout and
 * holds four placeholder views. There is no inflate here, so the caller inflates the layout and
 * passes its root to bind. bind casts the root first, then finds the placeholders in order, first
 * to fourth, with ViewBindings.findChildViewById. Any miss throws, and none of the later lookups
 * run.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.ViewIds;

/**
 * The root itself is the shimmer container, so shimmerLayout and getRoot() are the same
 * ShimmerFrameLayout.
 */
public final class ShimmerRootPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  @NonNull
  public final View fourthPlaceholder;

  private ShimmerRootPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View firstPlaceholder,
      @NonNull View secondPlaceholder, @NonNull View thirdPlaceholder,
      @NonNull View fourthPlaceholder) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Provides only bind. rootView must already be an inflated ShimmerFrameLayout holding four
   * placeholder descendants.
   */
  @NonNull
  public static ShimmerRootPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path after it,
    // while a full match returns from inside, so the code after the block runs only on a miss.
    missingId: {
      // The cast comes before any lookup. A root of the wrong type throws ClassCastException
      // without checking children, and id is still unassigned at that point.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      // Placeholders are searched among descendants only. A placeholder id placed on the root
      // itself would not be found.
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

      id = ViewIds.fourthPlaceholder;
      View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceholder == null) {
        break missingId;
      }

      // rootView is cast again instead of reusing shimmerLayout; both are the same object, so
      // getRoot and shimmerLayout return one view.
      return new ShimmerRootPlaceholderBinding((ShimmerFrameLayout) rootView, shimmerLayout,
          firstPlaceholder, secondPlaceholder, thirdPlaceholder, fourthPlaceholder);
    }
    // getResourceName gives the full package:type/entry name of the failed id, and throws
    // Resources.NotFoundException instead if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
