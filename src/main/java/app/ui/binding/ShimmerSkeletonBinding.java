/*
 * Binds a FrameLayout skeleton screen holding two included sections, a ShimmerFrameLayout and
 * eleven plain placeholder views, all of them required. inflate creates the tree detached,
 * attaches it to the parent only when attachToParent is true, and then calls bind. bind checks the
 * includes first, then the shimmer layout, then placeholders one to eleven in turn. The first
 * missing id ends the labeled block and is named in the thrown NullPointerException, while each
 * include root is wrapped through IncludeBinding.bind as soon as it is found.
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

public final class ShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The placeholders are typed as plain View, so bind accepts any view class under these ids; only
   * the existence of the views is checked.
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

  @NonNull
  public final View placeholder6;

  @NonNull
  public final View placeholder7;

  @NonNull
  public final View placeholder8;

  @NonNull
  public final View placeholder9;

  @NonNull
  public final View placeholder10;

  @NonNull
  public final View placeholder11;

  /**
   * Holds the binding produced by IncludeBinding.bind from the child with id headerSection.
   */
  @NonNull
  public final IncludeBinding headerSection;

  /**
   * Holds the binding produced by IncludeBinding.bind from the child with id contentSection; it is
   * bound before shimmerLayout is checked.
   */
  @NonNull
  public final IncludeBinding contentSection;

  /**
   * Looked up after both includes, so a missing include is reported ahead of a missing shimmer
   * layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerSkeletonBinding(@NonNull final FrameLayout rootView,
      @NonNull final View placeholder1, @NonNull final View placeholder2,
      @NonNull final View placeholder3, @NonNull final View placeholder4,
      @NonNull final View placeholder5, @NonNull final View placeholder6,
      @NonNull final View placeholder7, @NonNull final View placeholder8,
      @NonNull final View placeholder9, @NonNull final View placeholder10,
      @NonNull final View placeholder11, @NonNull final IncludeBinding headerSection,
      @NonNull final IncludeBinding contentSection,
      @NonNull final ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
    this.placeholder7 = placeholder7;
    this.placeholder8 = placeholder8;
    this.placeholder9 = placeholder9;
    this.placeholder10 = placeholder10;
    this.placeholder11 = placeholder11;
    this.headerSection = headerSection;
    this.contentSection = contentSection;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSkeletonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_shimmer_skeleton, parent, false);
    // The addView call requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerSkeletonBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // The lookup order here differs from the field and constructor order: headerSection,
      // contentSection, shimmerLayout, then placeholder1 through placeholder11.
      final View headerSectionRoot = ViewBindings.findChildViewById(rootView, ViewIds.headerSection);
      if (headerSectionRoot == null) {
        missingId = ViewIds.headerSection;
        break missingId;
      }
      // The include is bound as soon as it is found, so an error from IncludeBinding.bind surfaces
      // before contentSection is even looked up.
      final IncludeBinding headerSection = IncludeBinding.bind(headerSectionRoot);
      final View contentSectionRoot = ViewBindings.findChildViewById(rootView, ViewIds.contentSection);
      if (contentSectionRoot == null) {
        missingId = ViewIds.contentSection;
        break missingId;
      }
      final IncludeBinding contentSection = IncludeBinding.bind(contentSectionRoot);
      // A view under this id that is not a ShimmerFrameLayout throws ClassCastException at this
      // assignment instead of the missing-view exception.
      final ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, ViewIds.shimmerLayout);
      if (shimmerLayout == null) {
        missingId = ViewIds.shimmerLayout;
        break missingId;
      }
      // Each placeholder is checked in numeric order; for example, with placeholder4 and
      // placeholder9 both absent, the message names only placeholder4.
      final View placeholder1 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder1);
      if (placeholder1 == null) {
        missingId = ViewIds.placeholder1;
        break missingId;
      }
      final View placeholder2 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder2);
      if (placeholder2 == null) {
        missingId = ViewIds.placeholder2;
        break missingId;
      }
      final View placeholder3 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder3);
      if (placeholder3 == null) {
        missingId = ViewIds.placeholder3;
        break missingId;
      }
      final View placeholder4 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder4);
      if (placeholder4 == null) {
        missingId = ViewIds.placeholder4;
        break missingId;
      }
      final View placeholder5 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder5);
      if (placeholder5 == null) {
        missingId = ViewIds.placeholder5;
        break missingId;
      }
      final View placeholder6 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder6);
      if (placeholder6 == null) {
        missingId = ViewIds.placeholder6;
        break missingId;
      }
      final View placeholder7 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder7);
      if (placeholder7 == null) {
        missingId = ViewIds.placeholder7;
        break missingId;
      }
      final View placeholder8 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder8);
      if (placeholder8 == null) {
        missingId = ViewIds.placeholder8;
        break missingId;
      }
      final View placeholder9 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder9);
      if (placeholder9 == null) {
        missingId = ViewIds.placeholder9;
        break missingId;
      }
      final View placeholder10 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder10);
      if (placeholder10 == null) {
        missingId = ViewIds.placeholder10;
        break missingId;
      }
      final View placeholder11 = ViewBindings.findChildViewById(rootView, ViewIds.placeholder11);
      if (placeholder11 == null) {
        missingId = ViewIds.placeholder11;
        break missingId;
      }
      // The constructor takes the placeholders first and the sections after them, which differs
      // from the lookup order; adding a view means updating both lists together.
      return new ShimmerSkeletonBinding((FrameLayout) rootView, placeholder1, placeholder2,
          placeholder3, placeholder4, placeholder5, placeholder6, placeholder7, placeholder8,
          placeholder9, placeholder10, placeholder11, headerSection, contentSection,
          shimmerLayout);
    }
    // missingId is definitely assigned here because this point is reached only through a break;
    // the id's resource name becomes the exception message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
