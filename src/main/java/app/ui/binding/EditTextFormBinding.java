/*
 * Binds a ConstraintLayout-rooted form that holds a close button, an input field, and title and
 * subtitle texts. inflate creates the view from LayoutIds.editTextForm, optionally adds it to
 * parent, then hands it to bind. bind resolves the four children in a fixed order and stops at the
 * first one missing, so a binding exists only when all four are found and the root is a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextFormBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton closeButton;

  public final EditText inputField;

  public final TextView titleText;

  public final TextView subtitleText;

  private EditTextFormBinding(ConstraintLayout root, ImageButton closeButton, EditText inputField,
      TextView titleText, TextView subtitleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EditTextFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params and the inflater does not attach. The explicit
    // addView below attaches on request, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.editTextForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextFormBinding bind(View rootView) {

    int id;
    // A null lookup jumps past the end of this block with id holding the ID that was just tried.
    // The constructor call at the end runs only if none of the breaks fired.
    missingId: {
      id = ViewIds.closeButton;
      // The lookup's generic return is cast to ImageButton, so a view with this ID of an unrelated
      // class throws ClassCastException instead of taking the missing path.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root of the wrong type fails with
      // ClassCastException and not with the missing-view message.
      return new EditTextFormBinding((ConstraintLayout) rootView, closeButton, inputField,
          titleText, subtitleText);
    }
    // Example: with no subtitleText child, id is ViewIds.subtitleText at this point, and its full
    // resource name is appended to the message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
