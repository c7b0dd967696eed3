/*
 * Holds typed references to the button, the two header text views and a nested row binding of a
 * ConstraintLayout-rooted layout. It is built only through bind, which finds each child by ID in a
 * fixed order and then wraps the root. There is no inflate method here, so the caller must pass a
 * view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonIncludeBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button button;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Set from the child with ID includedRow by handing that view to IncludedRowBinding.bind, so
   * that nested bind runs inside this one and anything it throws comes out of this bind.
   */
  public final IncludedRowBinding includedRow;

  private ButtonIncludeBinding(ConstraintLayout root, Button button, TextView titleText,
      TextView subtitleText, IncludedRowBinding includedRow) {
    this.root = root;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includedRow = includedRow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ButtonIncludeBinding bind(View rootView) {

    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // so the code after the block can name it. The return inside is reached only when all four
    // lookups succeed.
    missingId: {
      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      // The titleText field is filled from ViewIds.headerTitle, and subtitleText below from
      // ViewIds.headerSubtitle.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.headerSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.includedRow;
      View includedRowView = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView == null) {
        break missingId;
      }
      IncludedRowBinding includedRowViewBinding = IncludedRowBinding.bind(includedRowView);

      // The root is cast only after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      return new ButtonIncludeBinding((ConstraintLayout) rootView, button, titleText, subtitleText,
          includedRowViewBinding);
    }
    // Example: if headerSubtitle is absent, id was last set to ViewIds.headerSubtitle, so that
    // ID's full resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
