/*
 * Binds a LinearLayout root holding a title text view, a RecyclerView list and an underlined
 * button. inflate builds the tree detached, attaches it to the parent only on request, and hands
 * the root to bind. bind looks up each child by id in that order, and a miss leaves the labeled
 * block so that the method throws a NullPointerException naming the missing resource.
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

public final class TitleListUnderlinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id list, unlike the similar title-and-list binding, which uses
   * recyclerView.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Filled from the view with id underlinedButton; a view of another type under that id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ButtonUnderlined underlinedButton;

  private TitleListUnderlinedBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final RecyclerView list,
      @NonNull final ButtonUnderlined underlinedButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.list = list;
    this.underlinedButton = underlinedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListUnderlinedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_title_list_underlined, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListUnderlinedBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // Check order is titleText, list, underlinedButton; for example, if only the button is
      // missing, the message names underlinedButton after the first two lookups succeed.
      final TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.titleText);
      if (titleText == null) {
        missingId = ViewIds.titleText;
        break missingId;
      }
      final RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.list);
      if (list == null) {
        missingId = ViewIds.list;
        break missingId;
      }
      final ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(rootView, ViewIds.underlinedButton);
      if (underlinedButton == null) {
        missingId = ViewIds.underlinedButton;
        break missingId;
      }
      // The LinearLayout cast runs only after all children were found, so missing children are
      // reported before a wrong root type.
      return new TitleListUnderlinedBinding((LinearLayout) rootView, titleText, list,
          underlinedButton);
    }
    // missingId is always set on this path because only a break reaches it; the resource name
    // becomes the exception message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
