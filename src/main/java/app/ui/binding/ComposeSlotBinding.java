/*
 * Wraps a single ComposeView inflated from LayoutIds.composeSlot. No children are resolved: bind
 * only rejects null, casts the root, and exposes it twice, through getRoot and through the
 * composeView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ComposeSlotBinding implements ViewBinding {
  private final ComposeView root;

  public final ComposeView composeView;

  private ComposeSlotBinding(ComposeView root, ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return root;
  }

  public static ComposeSlotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params suited to parent.
    // The optional addView afterwards is what places it in the hierarchy.
    View root = inflater.inflate(LayoutIds.composeSlot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeSlotBinding bind(View rootView) {

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the composeView field, and a root of any other type throws
    // ClassCastException here.
    ComposeView root = (ComposeView) rootView;
    ComposeView composeView = (ComposeView) rootView;
    return new ComposeSlotBinding(root, composeView);
  }
}
