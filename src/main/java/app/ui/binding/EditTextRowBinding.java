/*
 * Binds a ConstraintLayout-rooted row with a close button, an input field, and title and subtitle
 * texts. Its view comes from LayoutIds.editTextRow but it resolves the same four ID constants, in
 * the same order, as the form binding. inflate always ends in bind, and bind either returns a
 * fully filled binding or throws for the first missing child.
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

public final class EditTextRowBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton closeButton;

  public final EditText inputField;

  public final TextView titleText;

  public final TextView subtitleText;

  private EditTextRowBinding(ConstraintLayout root, ImageButton closeButton, EditText inputField,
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

  public static EditTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching returns the row's own root with params fit for
    // parent. attachToParent then decides whether it is added, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.editTextRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextRowBinding bind(View rootView) {

    int id;
    // Each of the four lookups breaks here on null and leaves id at the failing constant. Reaching
    // the return means every field below is non-null.
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      // The EditText type is enforced by a cast on assignment, so a different view class under
      // inputField throws ClassCastException.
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

      // The ConstraintLayout cast happens last, after all four children are known to exist.
      return new EditTextRowBinding((ConstraintLayout) rootView, closeButton, inputField, titleText,
          subtitleText);
    }
    // Example: if only inputField is missing, the lookups stop at the second step with id equal to
    // ViewIds.inputField, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
