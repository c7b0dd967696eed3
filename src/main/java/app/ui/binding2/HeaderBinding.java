/*
 * Binds an inflated header layout, a ConstraintLayout holding title, time-ago and details
 * TextViews. bind searches the root's descendants for each id in that order, keeping the current
 * id in a local. The first lookup that returns null ends the labelled block, and that id is turned
 * into a resource name for the NullPointerException thrown after it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds the header include: title, time-ago and details texts.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView agoText;

  @NonNull
  public final TextView details;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView agoText, @NonNull TextView details) {
    this.rootView = rootView;
    this.title = title;
    this.agoText = agoText;
    this.details = details;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = ViewIds.agoText;
      TextView agoText = ViewBindings.findChildViewById(rootView, id);
      if (agoText == null) {
        break missingId;
      }
      id = ViewIds.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The root is cast only after all three lookups succeed, so a missing child is reported even
      // when the root has the wrong type.
      return new HeaderBinding((ConstraintLayout) rootView, title, agoText, details);
    }
    // Reached only through a break, so id holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
