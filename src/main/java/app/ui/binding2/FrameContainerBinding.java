/*
 * Binds a layout whose root is a LinearLayout holding an included toolbar and a FrameLayout
 * container. bind resolves the toolbar through ToolbarBinding and then the container, throwing
 * with the missing id's resource name if either is absent; both inflate methods end in bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FrameContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ToolbarBinding header;

  public final FrameLayout container;

  public static FrameContainerBinding bind(View view) {
    int id = ViewIds.toolbar;

    View headerView = ViewBindings.findChildViewById(view, id);
    if (headerView != null) {
      ToolbarBinding header = ToolbarBinding.bind(headerView);
      id = ViewIds.container;

      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container != null) {
        return new FrameContainerBinding((LinearLayout) view, header, container);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Shorthand that inflates without a parent and never attaches, so the caller must add getRoot to
   * a hierarchy itself.
   */
  public static FrameContainerBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static FrameContainerBinding inflateAndAttach(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // bind casts the root to LinearLayout, so this layout must keep that root type.
    View view = inflater.inflate(LayoutIds.frameContainer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private FrameContainerBinding(LinearLayout root, ToolbarBinding header, FrameLayout container) {
    this.rootView = root;
    this.header = header;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
