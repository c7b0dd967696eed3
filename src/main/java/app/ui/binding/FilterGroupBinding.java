/*
 * Resolves one filter group's seven children under a LinearLayout root and exposes them as final
 * fields. inflate builds LayoutIds.filterGroup and delegates to bind. bind walks the ids in a
 * fixed order and turns the divider include into a nested IncludeBinding as soon as it is found.
 * The first missing id jumps to a single error path. The nested binding does its own lookup, so an
 * include lacking its inner child fails inside IncludeBinding.bind, not here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binds LayoutIds.filterGroup: one filter's header (title, arrow, summary of the selection), the
 * divider above it and the nested list of its values.
 */
public final class FilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a plain View, so callers reach the include's own child
   * through divider.divider.
   */
  @NonNull
  public final IncludeBinding divider;

  @NonNull
  public final View titlelessSpace;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView collapseButton;

  @NonNull
  public final TextView selectedFiltersText;

  @NonNull
  public final View space;

  @NonNull
  public final RecyclerView filterRecyclerView;

  private FilterGroupBinding(@NonNull LinearLayout rootView, @NonNull IncludeBinding divider,
      @NonNull View titlelessSpace, @NonNull TextView title, @NonNull ImageView collapseButton,
      @NonNull TextView selectedFiltersText, @NonNull View space,
      @NonNull RecyclerView filterRecyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titlelessSpace = titlelessSpace;
    this.title = title;
    this.collapseButton = collapseButton;
    this.selectedFiltersText = selectedFiltersText;
    this.space = space;
    this.filterRecyclerView = filterRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params, while
    // the separate addView keeps the returned view as the layout root.
    View root = inflater.inflate(LayoutIds.filterGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that the error path after the block names the view that was
    // not found.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Both lookups use ViewIds.divider: the first runs under the group root, the second under
      // the view the first one returned.
      IncludeBinding binding_divider = IncludeBinding.bind(divider);

      id = ViewIds.titlelessSpace;
      View titlelessSpace = ViewBindings.findChildViewById(rootView, id);
      if (titlelessSpace == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.collapseButton;
      ImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = ViewIds.selectedFiltersText;
      TextView selectedFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (selectedFiltersText == null) {
        break missingId;
      }

      id = ViewIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.filterRecyclerView;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the LinearLayout cast is last, so a missing
      // child is reported before a wrong root type.
      return new FilterGroupBinding((LinearLayout) rootView, binding_divider, titlelessSpace,
          title, collapseButton, selectedFiltersText, space, filterRecyclerView);
    }
    // Only a break reaches here; getResourceName gives the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
