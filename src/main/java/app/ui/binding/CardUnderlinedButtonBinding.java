/*
 * Holds typed references to a card's action button, title, subtitle and divider, resolved once
 * from a view tree the caller has already inflated. bind looks up each child by id under the given
 * root, passes them to the private constructor, and getRoot later hands back the card. With no
 * inflate method, the layout must be inflated elsewhere before bind is called. Every field is
 * final, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/**
 * Provides only bind. The caller supplies an already inflated root, which must be a CardView.
 */
public final class CardUnderlinedButtonBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot returns the card itself and call sites need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ButtonUnderlined actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  private CardUnderlinedButtonBinding(@NonNull CardView rootView,
      @NonNull ButtonUnderlined actionButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The four children are checked in a fixed order before the CardView cast. A missing child is
   * reported in preference to a wrong root type.
   */
  @NonNull
  public static CardUnderlinedButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The labeled block lets each failed lookup break straight to the shared error path below
    // instead of repeating the throw four times; leaving the block any other way happens only
    // through the return.
    missingId: {
      // actionButton is resolved from ViewIds.primaryButton and must be a ButtonUnderlined.
      id = ViewIds.primaryButton;
      ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.cardDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CardUnderlinedButtonBinding((CardView) rootView, actionButton, titleText,
          subtitleText, dividerView);
    }
    // Reached only through a break, so id is always assigned here; getResourceName turns it into
    // the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
