/*
 * Wraps a layout whose root is itself a ComposeView. inflate builds it from LayoutIds.composeFrame
 * and passes it to bind, which looks up no children and exposes the same view both as getRoot and
 * as composeView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding implements ViewBinding {
  private final ComposeView root;

  public final ComposeView composeView;

  private ComposeFrameBinding(ComposeView root, ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return root;
  }

  public static ComposeFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent and still
    // return the layout's own root. If attachToParent is true, the view is added afterwards, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(LayoutIds.composeFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeFrameBinding bind(View rootView) {

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and composeView hold the same object, and a root that is not a ComposeView throws
    // ClassCastException here.
    ComposeView root = (ComposeView) rootView;
    ComposeView composeView = (ComposeView) rootView;
    return new ComposeFrameBinding(root, composeView);
  }
}
