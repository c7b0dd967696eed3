/*
 * Binds a loading-placeholder layout with a FrameLayout root holding a guideline, a section
 * wrapped as header, a shimmer container and five placeholder views. inflate builds the tree,
 * attaches it on request and passes the root to bind. bind looks up each view by id in a fixed
 * order and wraps the section found under the footer id in FooterBinding. It throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Bound from the view with id footer and wrapped in FooterBinding, so header in this class and
   * footer in the layout are the same view.
   */
  @NonNull
  public final FooterBinding header;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * placeholder1 to placeholder5 are plain View references. Each has its own id and its own null
   * check, so any one of them missing fails the whole bind.
   */
  @NonNull
  public final View placeholder1;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  @NonNull
  public final View placeholder4;

  @NonNull
  public final View placeholder5;

  private ShimmerBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline,
      @NonNull FooterBinding header, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View placeholder1, @NonNull View placeholder2, @NonNull View placeholder3,
      @NonNull View placeholder4, @NonNull View placeholder5) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.header = header;
    this.shimmer = shimmer;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the root joins parent through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is searched for among the children like any other view; the root itself
      // never matches.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.footer;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The footer-id view is wrapped right away, and callers reach its inner views through
      // header.
      FooterBinding binding_header = FooterBinding.bind(header);

      id = ViewIds.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ViewIds.placeholder1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = ViewIds.placeholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = ViewIds.placeholder3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = ViewIds.placeholder4;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      // Example: if only placeholder5 is absent, the first seven lookups succeed and the exception
      // names placeholder5.
      id = ViewIds.placeholder5;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all eight lookups
      // succeeded.
      return new ShimmerBinding((FrameLayout) rootView, guideline, binding_header, shimmer,
          placeholder1, placeholder2, placeholder3, placeholder4, placeholder5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
