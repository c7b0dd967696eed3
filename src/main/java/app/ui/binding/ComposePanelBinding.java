/*
 * Wraps the ComposeView that is the root of LayoutIds.composePanel. inflate creates the view and
 * optionally adds it to parent, then delegates to bind. bind checks for null, casts, and stores
 * the one view as both root and composeView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ComposePanelBinding implements ViewBinding {
  private final ComposeView root;

  public final ComposeView composeView;

  private ComposePanelBinding(ComposeView root, ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return root;
  }

  public static ComposePanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is the panel root.
    // Attaching is then done explicitly, and that step requires a non-null parent.
    View root = inflater.inflate(LayoutIds.composePanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposePanelBinding bind(View rootView) {

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same view, so they fail together with ClassCastException if the root
    // is not a ComposeView.
    ComposeView root = (ComposeView) rootView;
    ComposeView composeView = (ComposeView) rootView;
    return new ComposePanelBinding(root, composeView);
  }
}
