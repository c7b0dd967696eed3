/*
 * Binds a layout whose root view is itself a CheckableTag, so the root and the tag field end up as
 * the same object. inflate builds the view tree without attaching it, adds it to the parent only
 * when asked, and then passes the root to bind, which casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.widget.CheckableTag;

import app.resources.LayoutIds;

public final class CheckableTagBinding implements ViewBinding {
  @NonNull
  private final CheckableTag rootView;

  @NonNull
  public final CheckableTag tag;

  private CheckableTagBinding(@NonNull final CheckableTag rootView,
      @NonNull final CheckableTag tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public CheckableTag getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableTagBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent for layout
    // params while this method decides attachment itself; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    final View root = inflater.inflate(LayoutIds.layout_checkable_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableTagBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here because the tag is the root itself; a root of any other type
    // fails this cast with a ClassCastException.
    final CheckableTag tag = (CheckableTag) rootView;

    return new CheckableTagBinding((CheckableTag) rootView, tag);
  }
}
