/*
 * Binds a vertical LinearLayout root holding a title, a subtitle, a RecyclerView list and an
 * underlined action button. inflate builds the tree without attaching it, attaches it when asked,
 * and then calls bind. bind looks up the four children by id in that order and, at the first miss,
 * leaves the labeled block and throws a NullPointerException naming the missing id's resource.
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

public final class TitleListActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Required by bind like the other children, so a layout variant without a subtitle view cannot
   * use this binding.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ButtonUnderlined actionButton;

  private TitleListActionBinding(@NonNull final LinearLayout rootView, @NonNull final TextView title,
      @NonNull final TextView subtitle, @NonNull final RecyclerView list,
      @NonNull final ButtonUnderlined actionButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListActionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_title_list_action, parent, false);
    // With attachToParent true, a null parent throws here because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListActionBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // Check order is title, subtitle, list, actionButton; if subtitle and list are both missing,
      // only subtitle is named.
      final TextView title = ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (title == null) {
        missingId = ViewIds.title;
        break missingId;
      }
      final TextView subtitle = ViewBindings.findChildViewById(rootView, ViewIds.subtitle);
      if (subtitle == null) {
        missingId = ViewIds.subtitle;
        break missingId;
      }
      // A view under this id that is not a RecyclerView fails the generic cast with
      // ClassCastException, not with the missing-view message.
      final RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.list);
      if (list == null) {
        missingId = ViewIds.list;
        break missingId;
      }
      final ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, ViewIds.actionButton);
      if (actionButton == null) {
        missingId = ViewIds.actionButton;
        break missingId;
      }
      // The root is cast to LinearLayout only after every child was found, so a missing child is
      // reported before a wrong root type shows up.
      return new TitleListActionBinding((LinearLayout) rootView, title, subtitle, list,
          actionButton);
    }
    // Reached only via a break, so missingId is set; getResourceName supplies the readable name
    // for the message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
