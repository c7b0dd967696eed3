/*
 * Wraps a layout whose root is a single TextView from LayoutIds.singleText. bind does no child
 * lookup: it exposes that one view both as getRoot and as the text field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  private final TextView root;

  public final TextView text;

  private SingleTextBinding(TextView root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextBinding bind(View rootView) {

    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields are the same object, and a root that is not a TextView throws ClassCastException
    // here.
    TextView root = (TextView) rootView;
    TextView text = (TextView) rootView;
    return new SingleTextBinding(root, text);
  }
}
