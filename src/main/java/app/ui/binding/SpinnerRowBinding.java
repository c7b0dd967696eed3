/*
 * Binds a ConstraintLayout-rooted row from LayoutIds.spinnerRow with a back button, a title and a
 * Spinner. inflate creates the view and calls bind. bind resolves the three children in order and
 * stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerRowBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton backButton;

  public final TextView titleText;

  public final Spinner spinner;

  private SpinnerRowBinding(ConstraintLayout root, ImageButton backButton, TextView titleText,
      Spinner spinner) {
    this.root = root;
    this.backButton = backButton;
    this.titleText = titleText;
    this.spinner = spinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SpinnerRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but does not attach; attachToParent controls
    // the explicit add, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.spinnerRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpinnerRowBinding bind(View rootView) {

    int id;
    // A null lookup breaks here with id at the failing ID, and the return runs only when all three
    // children exist.
    missingId: {
      id = ViewIds.closeButton;
      // backButton is resolved from ViewIds.closeButton and must be an ImageButton, or the
      // assignment throws ClassCastException.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the lookups, so a wrong root type throws
      // ClassCastException.
      return new SpinnerRowBinding((ConstraintLayout) rootView, backButton, titleText, spinner);
    }
    // Example: if the spinner is missing, id is ViewIds.spinner and its full resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
