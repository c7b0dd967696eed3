/*
 * Binds the info rows layout. inflate builds the tree, and bind resolves seven children by id,
 * mixing typed text views with plain View rows such as the header, divider and spacer, before it
 * constructs the instance. Any missing child stops binding with a NullPointerException naming its
 * resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class InfoRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods; the same holds for dividerView
   * and spacerView.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  private InfoRowsBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView,
      @NonNull TextView titleText, @NonNull View dividerView, @NonNull TextView bodyText,
      @NonNull View spacerView, @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.bodyText = bodyText;
    this.spacerView = spacerView;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attachment happens through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.infoRows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.headerView;
      // Assigned to a plain View, so a view of any type with this id passes; only absence breaks
      // out.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Info-prefixed ids fill the generic titleText, dividerView and captionText fields.
      id = ViewIds.infoTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.infoDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      // For typed lookups such as this TextView, a child of another type with the matching id
      // throws ClassCastException on assignment instead of reaching the error path.
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = ViewIds.infoCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Built only when all seven lookups returned non-null; the cast requires a ConstraintLayout
      // root.
      return new InfoRowsBinding((ConstraintLayout) rootView, headerView, titleText, dividerView,
          bodyText, spacerView, captionText, footerText);
    }
    // Example: a layout lacking only footerText passes six lookups and reports footerText's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
