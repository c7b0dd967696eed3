/*
 * Collects the twelve views of a meeting layout into final fields: an included header and footer,
 * text views, buttons, an image, a participants view and two layout helpers. inflate builds the
 * tree from LayoutIds.meeting and bind fills every field in one pass. Each lookup has its own
 * nested null check, so the constructor runs only when all twelve are present. Callers read the
 * fields directly, and nothing is looked up again after bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.MeetingParticipantsView;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MeetingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HeaderBinding header;

  public final Barrier barrier;

  public final TextView titleView;

  public final Button actionButton;

  public final MeetingParticipantsView participantsView;

  public final TextView descriptionView;

  public final TextView infoView;

  public final ImageView imageView;

  public final FooterBinding footer;

  public final Guideline guideline;

  public final ButtonUnderlined underlinedButton;

  public final TextView countView;

  /**
   * Twelve lookups run in the order header, startGuide, heading, actionButton, participants,
   * description, info, icon, footer, endGuide, underlinedButton, count. Each one assigns the
   * generic result of findChildViewById to a typed local, which casts implicitly. A view of the
   * wrong class therefore fails with ClassCastException rather than the missing-view message.
   */
  public static MeetingBinding bind(View view) {
    int id = ViewIds.header;

    View headerView = ViewBindings.findChildViewById(view, id);
    if (headerView != null) {
      // HeaderBinding.bind runs now, so a problem inside the included header surfaces before any
      // later id of this layout is checked.
      HeaderBinding header = HeaderBinding.bind(headerView);
      id = ViewIds.startGuide;

      Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier != null) {
        id = ViewIds.heading;

        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
          id = ViewIds.actionButton;

          Button actionButton = ViewBindings.findChildViewById(view, id);
          if (actionButton != null) {
            id = ViewIds.participants;

            MeetingParticipantsView participantsView = ViewBindings.findChildViewById(view, id);
            if (participantsView != null) {
              id = ViewIds.description;

              TextView descriptionView = ViewBindings.findChildViewById(view, id);
              if (descriptionView != null) {
                id = ViewIds.info;

                TextView infoView = ViewBindings.findChildViewById(view, id);
                if (infoView != null) {
                  id = ViewIds.icon;

                  ImageView imageView = ViewBindings.findChildViewById(view, id);
                  if (imageView != null) {
                    id = ViewIds.footer;

                    View footerView = ViewBindings.findChildViewById(view, id);
                    if (footerView != null) {
                      // The footer include is bound as soon as it is found, even though the
                      // endGuide, underlinedButton or count lookups after it may still fail and
                      // discard it.
                      FooterBinding footer = FooterBinding.bind(footerView);
                      id = ViewIds.endGuide;

                      Guideline guideline = ViewBindings.findChildViewById(view, id);
                      if (guideline != null) {
                        id = ViewIds.underlinedButton;

                        ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(view, id);
                        if (underlinedButton != null) {
                          id = ViewIds.count;

                          TextView countView = ViewBindings.findChildViewById(view, id);
                          if (countView != null) {
                            return new MeetingBinding((ConstraintLayout) view, header, barrier, titleView, actionButton, participantsView, descriptionView, infoView, imageView, footer, guideline, underlinedButton, countView);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Here id is the last id assigned, which is the first lookup that came back null.
    // getResourceName turns it into the resource name used in the message. For example, a layout
    // missing only the count view reports that id after eleven successful lookups.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static MeetingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true, so passing true
    // with a null parent fails at addView.
    View view = inflater.inflate(LayoutIds.meeting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MeetingBinding(ConstraintLayout root, HeaderBinding header, Barrier barrier,
      TextView titleView, Button actionButton, MeetingParticipantsView participantsView,
      TextView descriptionView, TextView infoView, ImageView imageView, FooterBinding footer,
      Guideline guideline, ButtonUnderlined underlinedButton, TextView countView) {
    this.rootView = root;
    this.header = header;
    this.barrier = barrier;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.participantsView = participantsView;
    this.descriptionView = descriptionView;
    this.infoView = infoView;
    this.imageView = imageView;
    this.footer = footer;
    this.guideline = guideline;
    this.underlinedButton = underlinedButton;
    this.countView = countView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
