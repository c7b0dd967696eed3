/*
 * Binds a ConstraintLayout root that holds a required label TextView and an icon ImageView.
 * inflate builds the tree detached, optionally adds it to the parent, and then calls bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws with the
 * resource name of the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LabelIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  private LabelIconItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final TextView label,
      @NonNull final ImageView icon) {
    this.rootView = rootView;
    this.layout = layout;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelIconItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_label_icon_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelIconItemBinding bind(@NonNull final View rootView) {
    // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
    // with ClassCastException before the missing-child check runs; layout and rootView hold the
    // same object.
    final ConstraintLayout layout = (ConstraintLayout) rootView;
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // Lookup order decides which id is reported: when both children are absent, only label is
      // named in the exception.
      final TextView label = ViewBindings.findChildViewById(rootView, ViewIds.label);
      if (label == null) {
        missingId = ViewIds.label;
        break missingId;
      }
      final ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
      if (icon == null) {
        missingId = ViewIds.icon;
        break missingId;
      }
      return new LabelIconItemBinding((ConstraintLayout) rootView, layout, label, icon);
    }
    // Turns the numeric id into its full resource name for the message; getResourceName itself
    // throws if the id has no resource entry.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
