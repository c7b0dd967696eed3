/*
 * Wraps the date field layout in a binding with its label, info button, date text and pick button.
 * inflate builds R.layout.date_field and hands the root to bind. bind looks up the four children
 * in order, fails on the first absent one, and casts the root to ConstraintLayout only after all
 * four are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.R;

/** The date custom field: a label, the not-editable info button, the date text and a pick button. */
public final class DateFieldBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView inputLabel;

  public final View disabledInfoButton;

  public final TextView dateText;

  public final View pickButton;

  private DateFieldBinding(ConstraintLayout root, TextView inputLabel, View disabledInfoButton,
      TextView dateText, View pickButton) {
    this.root = root;
    this.inputLabel = inputLabel;
    this.disabledInfoButton = disabledInfoButton;
    this.dateText = dateText;
    this.pickButton = pickButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DateFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params, while attaching separately keeps the returned view as the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.date_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DateFieldBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was missing;
    // the cast comes last, so a missing child is reported ahead of a wrong root type.
    missingId: {
      id = R.id.inputLabel;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.disabledInfoButton;
      View disabledInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (disabledInfoButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.pickButton;
      View pickButton = ViewBindings.findChildViewById(rootView, id);
      if (pickButton == null) {
        break missingId;
      }

      return new DateFieldBinding((ConstraintLayout) rootView, inputLabel, disabledInfoButton,
          dateText, pickButton);
    }
    // Reached only through a break; the message carries the resource name of the id that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
