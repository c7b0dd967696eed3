/*
 * Binds a ConstraintLayout-rooted search bar from LayoutIds.searchBar: search, clear and voice
 * buttons, an input field, a result text and a divider. inflate creates the view and calls bind.
 * bind tries six IDs in a fixed order, stops at the first that is missing, and names it in a
 * NullPointerException. Several fields are filled from IDs whose constants carry different names,
 * so the field names do not match the layout IDs one to one.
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

public final class SearchBarBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageButton searchButton;

  public final ImageButton clearButton;

  public final EditText searchInput;

  public final ImageButton voiceButton;

  public final TextView resultText;

  /**
   * Typed as plain View, so the divider may be any view class.
   */
  public final View divider;

  private SearchBarBinding(ConstraintLayout root, ImageButton searchButton,
      ImageButton clearButton, EditText searchInput, ImageButton voiceButton, TextView resultText,
      View divider) {
    this.root = root;
    this.searchButton = searchButton;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.voiceButton = voiceButton;
    this.resultText = resultText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding the bar to parent is a separate step, taken when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBarBinding bind(View rootView) {

    int id;
    // Each of the six lookups breaks here on null and leaves id set to the one that failed; the
    // return is reached only when all six children exist.
    missingId: {
      id = ViewIds.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      // clearButton is resolved from ViewIds.closeButton.
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      // searchInput is resolved from ViewIds.inputField and must be an EditText, or the assignment
      // throws ClassCastException.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.voiceButton;
      ImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      // resultText is resolved from ViewIds.titleText.
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = ViewIds.searchBarDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a wrong root type
      // shows up as ClassCastException.
      return new SearchBarBinding((ConstraintLayout) rootView, searchButton, clearButton,
          searchInput, voiceButton, resultText, divider);
    }
    // Example: if the voice button is absent, the first three lookups pass and id stops at
    // ViewIds.voiceButton, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
