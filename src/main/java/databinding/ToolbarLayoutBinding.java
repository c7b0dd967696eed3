/*
 * Wraps an inflated toolbar layout so callers reach its root app bar and its toolbar as typed
 * fields. bind looks the toolbar up by id inside the given root and fails with the id's resource
 * name when it is absent. Otherwise it keeps both views, and getRoot returns that root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.dravono.apps.R;

/**
 * Holds the views of the toolbar_layout layout: an app bar with one toolbar.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbarView;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.toolbar_view;
    Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
    if (toolbarView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the view passed to bind to be an AppBarLayout; any other root throws
    // ClassCastException here.
    return new ToolbarLayoutBinding((AppBarLayout) rootView, toolbarView);
  }
}
