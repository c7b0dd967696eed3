/*
 * Binds a ConstraintLayout layout made of an included header, a loader widget, an AppCompat rating
 * bar and an included footer. inflate creates the tree from LayoutIds.ratingLoader, and bind
 * resolves the four children in that order before building the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.DravonoLoader;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RatingLoaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HeaderBinding header;

  public final DravonoLoader loader;

  public final AppCompatRatingBar ratingBar;

  public final FooterBinding footer;

  /**
   * The last step is the footer include: once the footer view exists, FooterBinding.bind either
   * succeeds and the binding is returned, or throws its own exception.
   */
  public static RatingLoaderBinding bind(View view) {
    int id = ViewIds.header;

    View headerView = ViewBindings.findChildViewById(view, id);
    if (headerView != null) {
      HeaderBinding header = HeaderBinding.bind(headerView);
      id = ViewIds.loader;

      DravonoLoader loader = ViewBindings.findChildViewById(view, id);
      if (loader != null) {
        id = ViewIds.rating;

        AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(view, id);
        if (ratingBar != null) {
          id = ViewIds.footer;

          View footerView = ViewBindings.findChildViewById(view, id);
          if (footerView != null) {
            FooterBinding footer = FooterBinding.bind(footerView);
            return new RatingLoaderBinding((ConstraintLayout) view, header, loader, ratingBar, footer);
          }
        }
      }
    }
    // Reached only after a null lookup; id then names that view, such as ViewIds.rating when the
    // header and loader exist but the rating bar does not.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static RatingLoaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is only a source of layout params here; attaching happens through addView, so
    // bind receives the inflated root.
    View view = inflater.inflate(LayoutIds.ratingLoader, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private RatingLoaderBinding(ConstraintLayout root, HeaderBinding header, DravonoLoader loader,
      AppCompatRatingBar ratingBar, FooterBinding footer) {
    this.rootView = root;
    this.header = header;
    this.loader = loader;
    this.ratingBar = ratingBar;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
