/*
 * Holds the title, body and caption text views of a ConstraintLayout layout together with its
 * included footer. bind finds title, body and footer, binds the footer through FooterBinding, then
 * finds caption, and returns a binding only if all four exist. inflate just supplies the tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TextPairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView bodyText;

  public final FooterBinding footer;

  public final TextView captionText;

  /**
   * The first check is the title view. The id variable tracks the current lookup, so the thrown
   * message can name whichever view is absent.
   */
  public static TextPairBinding bind(View view) {
    int id = ViewIds.title;

    TextView titleText = ViewBindings.findChildViewById(view, id);
    if (titleText != null) {
      id = ViewIds.body;

      TextView bodyText = ViewBindings.findChildViewById(view, id);
      if (bodyText != null) {
        id = ViewIds.footer;

        View footerView = ViewBindings.findChildViewById(view, id);
        if (footerView != null) {
          FooterBinding footer = FooterBinding.bind(footerView);
          id = ViewIds.caption;

          TextView captionText = ViewBindings.findChildViewById(view, id);
          if (captionText != null) {
            // The root is cast to ConstraintLayout, so changing the layout's root type would fail
            // here.
            return new TextPairBinding((ConstraintLayout) view, titleText, bodyText, footer, captionText);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; addView below is the only place the view joins the
    // parent.
    View view = inflater.inflate(LayoutIds.textPair, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private TextPairBinding(ConstraintLayout root, TextView titleText, TextView bodyText,
      FooterBinding footer, TextView captionText) {
    this.rootView = root;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footer = footer;
    this.captionText = captionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
