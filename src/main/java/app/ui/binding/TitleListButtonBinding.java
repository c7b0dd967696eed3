/*
 * Binds a LinearLayout root holding a title text view, a RecyclerView and an underlined action
 * button. inflate creates the tree detached, adds it to the parent when attachToParent is true,
 * and calls bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TitleListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id recyclerView, not list.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ButtonUnderlined actionButton;

  private TitleListButtonBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final RecyclerView list,
      @NonNull final ButtonUnderlined actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.list = list;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_title_list_button, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListButtonBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // Check order is titleText, recyclerView, actionButton; when several are absent, the
      // earliest in this order is the one reported.
      final TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.titleText);
      if (titleText == null) {
        missingId = ViewIds.titleText;
        break missingId;
      }
      // The id is ViewIds.recyclerView while the local and the field are named list, so a missing
      // list is reported under the recyclerView resource name.
      final RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
      if (list == null) {
        missingId = ViewIds.recyclerView;
        break missingId;
      }
      final ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, ViewIds.actionButton);
      if (actionButton == null) {
        missingId = ViewIds.actionButton;
        break missingId;
      }
      // Reached only when all three lookups succeeded; the root cast happens last, so a
      // non-LinearLayout root fails here with ClassCastException.
      return new TitleListButtonBinding((LinearLayout) rootView, titleText, list, actionButton);
    }
    // missingId holds the id assigned just before the break; its resource name goes into the
    // exception message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
