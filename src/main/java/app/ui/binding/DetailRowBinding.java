/*
 * Binds a detail-row layout. inflate creates the view tree and hands its root to bind, which looks
 * up two text views and two included sections by id. The included header and footer are wrapped in
 * their own binding types, so callers reach their views through those nested objects. Any missing
 * id ends the lookup with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonIncludeBinding header;

  @NonNull
  public final TextView title;

  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final TextView subtitle;

  private DetailRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonIncludeBinding header, @NonNull TextView title, @NonNull FooterBinding footer,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.footer = footer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // parent without adding it. addView below attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included view is wrapped right away, before the title lookup runs, and callers reach
      // its views only through this nested binding.
      ButtonIncludeBinding binding_header = ButtonIncludeBinding.bind(header);

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The footer section is located like any other view, so a missing footer is reported under
      // its own id before subtitle is checked.
      id = ViewIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      id = ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new DetailRowBinding((ConstraintLayout) rootView, binding_header, title, binding_footer,
          subtitle);
    }
    // Example: if header is found but title is missing, id equals ViewIds.title, so the message
    // names title rather than header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
