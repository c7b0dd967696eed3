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

/**
 * Binding for a layout of three text views and an included footer row.
 */
public final class TextPairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final FooterBinding row;

  public final TextView thirdText;

  /**
   * Lookups run in field order with `id` updated first, so the exception names the first missing
   * view. The footer is bound before the caption is searched.
   */
  public static TextPairBinding bind(View view) {
    int id = ViewIds.title;

    TextView firstText = ViewBindings.findChildViewById(view, id);
    if (firstText != null) {
      id = ViewIds.body;

      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText != null) {
        id = ViewIds.footer;

        View rowView = ViewBindings.findChildViewById(view, id);
        if (rowView != null) {
          FooterBinding row = FooterBinding.bind(rowView);
          id = ViewIds.caption;

          TextView thirdText = ViewBindings.findChildViewById(view, id);
          if (thirdText != null) {
            return new TextPairBinding((ConstraintLayout) view, firstText, secondText, row, thirdText);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView, so a false flag returns a detached view that still carries
    // layout parameters built for parent.
    View view = inflater.inflate(LayoutIds.textPair, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private TextPairBinding(ConstraintLayout root, TextView firstText, TextView secondText,
      FooterBinding row, TextView thirdText) {
    this.rootView = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.row = row;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
