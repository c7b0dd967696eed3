/*
 * Holds typed references to the views of an action-buttons layout, so callers can reach them
 * without doing their own lookups. The only entry point is bind, which takes a root that is
 * already inflated. It looks up each required child by id in a fixed order and passes all of them
 * to the private constructor. The first lookup that returns null ends the sequence with a
 * NullPointerException naming that id, so a binding exists only when every view was found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionButtonsBinding implements ViewBinding {
  /**
   * Same object as content; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot always refer to the
   * same view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View spacer;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ButtonUnderlined link;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout content, @NonNull FrameLayout frame, @NonNull View spacer,
      @NonNull Button button, @NonNull ConstraintLayout buttonsContainer, @NonNull CardView card,
      @NonNull TextView title, @NonNull TextView description, @NonNull ButtonUnderlined link) {
    this.rootView = rootView;
    this.divider = divider;
    this.content = content;
    this.frame = frame;
    this.spacer = spacer;
    this.button = button;
    this.buttonsContainer = buttonsContainer;
    this.card = card;
    this.title = title;
    this.description = description;
    this.link = link;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break out of the labelled block
    // the exception can name exactly the view that was missing.
    int id;
    missingId: {
      id = ViewIds.action_divider;
      // ViewBindings.findChildViewById searches the root's children and their subtrees but not the
      // root itself, and it returns null when the root is not a ViewGroup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes after the divider lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once the divider has been found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.buttons_container;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.link;
      ButtonUnderlined link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is passed twice, once as the root
      // and once as content.
      return new ActionButtonsBinding((ConstraintLayout) rootView, divider, content, frame,
          spacer, button, buttonsContainer, card, title, description, link);
    }
    // Example: if card is absent, id still holds ViewIds.card, so the message is the fixed prefix
    // followed by that id's resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
