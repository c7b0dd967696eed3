/*
 * Binds a ConstraintLayout layout holding two buttons, a title, a caption and two included action
 * rows that share the ActionRowBinding type. inflate builds the tree from
 * LayoutIds.twoButtonDialog. bind looks up the buttons and title, binds each row include
 * separately, then finds the caption before calling the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ActionRowBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TwoButtonDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView titleView;

  /**
   * firstRow and secondRow are separate ActionRowBinding instances over different included views,
   * so each row's children are resolved independently.
   */
  public final ActionRowBinding firstRow;

  public final ActionRowBinding secondRow;

  public final TextView subtitleView;

  /**
   * Checks run in the order primaryButton, secondaryButton, headline, firstRow, secondRow,
   * caption. The title field comes from ViewIds.headline and the subtitle from ViewIds.caption, so
   * when they are missing the message names those ids, not the field names.
   */
  public static TwoButtonDialogBinding bind(View view) {
    int id = ViewIds.primaryButton;

    Button primaryButton = ViewBindings.findChildViewById(view, id);
    if (primaryButton != null) {
      id = ViewIds.secondaryButton;

      Button secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton != null) {
        id = ViewIds.headline;

        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
          id = ViewIds.firstRow;

          View firstRowView = ViewBindings.findChildViewById(view, id);
          if (firstRowView != null) {
            ActionRowBinding firstRow = ActionRowBinding.bind(firstRowView);
            id = ViewIds.secondRow;

            View secondRowView = ViewBindings.findChildViewById(view, id);
            if (secondRowView != null) {
              // If the second row's own bind throws, the first row binding built just above is
              // discarded with it.
              ActionRowBinding secondRow = ActionRowBinding.bind(secondRowView);
              id = ViewIds.caption;

              TextView subtitleView = ViewBindings.findChildViewById(view, id);
              if (subtitleView != null) {
                return new TwoButtonDialogBinding((ConstraintLayout) view, primaryButton,
                    secondaryButton, titleView, firstRow, secondRow, subtitleView);
              }
            }
          }
        }
      }
    }
    // getResourceName converts the numeric id into its resource name so the exception text
    // identifies the missing view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TwoButtonDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.twoButtonDialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private TwoButtonDialogBinding(ConstraintLayout root, Button primaryButton, Button secondaryButton,
      TextView titleView, ActionRowBinding firstRow, ActionRowBinding secondRow,
      TextView subtitleView) {
    this.rootView = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.subtitleView = subtitleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
