/*
 * Binds a ConstraintLayout root holding a title, a thumbnail image, a RecyclerView list and a
 * Compose-based underlined button. inflate creates the tree without attaching it, adds it to the
 * parent when asked, and calls bind. bind looks up the four children in a fixed order, and the
 * first one missing ends the labeled block and is named in the thrown NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.compose.components.UnderlinedButtonComposeView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class UnderlinedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RecyclerView list;

  /**
   * Filled from the view with id underlinedButtonCompose, not underlinedButton, so layouts sharing
   * that button must use the Compose id.
   */
  @NonNull
  public final UnderlinedButtonComposeView underlinedButton;

  private UnderlinedListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final ImageView thumbnail,
      @NonNull final RecyclerView list,
      @NonNull final UnderlinedButtonComposeView underlinedButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.list = list;
    this.underlinedButton = underlinedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlinedListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_underlined_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderlinedListBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // Check order is titleText, thumbnail, list, underlinedButtonCompose; when several are
      // absent, the earliest in this order is reported.
      final TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.titleText);
      if (titleText == null) {
        missingId = ViewIds.titleText;
        break missingId;
      }
      final ImageView thumbnail = ViewBindings.findChildViewById(rootView, ViewIds.thumbnail);
      if (thumbnail == null) {
        missingId = ViewIds.thumbnail;
        break missingId;
      }
      final RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.list);
      if (list == null) {
        missingId = ViewIds.list;
        break missingId;
      }
      // A view under this id that is not an UnderlinedButtonComposeView throws ClassCastException
      // at this assignment rather than the missing-view exception.
      final UnderlinedButtonComposeView underlinedButton = ViewBindings.findChildViewById(rootView, ViewIds.underlinedButtonCompose);
      if (underlinedButton == null) {
        missingId = ViewIds.underlinedButtonCompose;
        break missingId;
      }
      // Reached only when all four lookups succeeded; the root cast to ConstraintLayout comes
      // last, after every child check.
      return new UnderlinedListBinding((ConstraintLayout) rootView, titleText, thumbnail, list,
          underlinedButton);
    }
    // This line is reached only through a break, so missingId always holds the first absent id;
    // getResourceName turns it into the name shown in the message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
