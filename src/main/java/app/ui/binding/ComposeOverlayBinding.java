/*
 * Wraps the layout LayoutIds.composeOverlay, whose root is a ComposeView. bind does no child
 * lookup: it null-checks the root, casts it and stores it in both fields, so getRoot and
 * composeView return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ComposeOverlayBinding implements ViewBinding {
  private final ComposeView root;

  public final ComposeView composeView;

  private ComposeOverlayBinding(ComposeView root, ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return root;
  }

  public static ComposeOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching so that this method returns the layout root, not
    // parent. It is added to parent by hand only on request, and a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.composeOverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeOverlayBinding bind(View rootView) {

    // A null root fails fast here with the message "rootView", before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView root = (ComposeView) rootView;
    ComposeView composeView = (ComposeView) rootView;
    return new ComposeOverlayBinding(root, composeView);
  }
}
