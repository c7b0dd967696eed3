/*
 * Binds a ConstraintLayout-rooted layout inflated from LayoutIds.editTextSimple that has a close
 * button, an input field and a title, but no subtitle. bind resolves those three IDs in order and
 * throws, naming the first one absent; inflate just creates the view and forwards it to bind.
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

public final class EditTextSimpleBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton closeButton;

  public final EditText inputField;

  public final TextView titleText;

  private EditTextSimpleBinding(ConstraintLayout root, ImageButton closeButton, EditText inputField,
      TextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EditTextSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent for layout params only. Attachment happens below and only if
    // requested, so a null parent is acceptable when attachToParent is false.
    View root = inflater.inflate(LayoutIds.editTextSimple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextSimpleBinding bind(View rootView) {

    int id;
    // The breaks inside this block all lead to the error path after it, with id recording which of
    // the three lookups failed.
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      // A view under inputField that is not an EditText makes this assignment throw
      // ClassCastException rather than break out.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when all three children exist. It casts the root, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new EditTextSimpleBinding((ConstraintLayout) rootView, closeButton, inputField,
          titleText);
    }
    // Example: a layout with no titleText child ends the block with id equal to ViewIds.titleText,
    // whose full resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
