/*
 * Binds fourteen typed fields of one ConstraintLayout layout: accept/decline controls, several
 * text views, two guidelines, a small user info view, an underlined button, and included profile
 * header and footer bindings. inflate creates the tree from LayoutIds.userRequest and hands it to
 * bind. bind checks each child in a fixed nested order and builds the binding only when all are
 * present. The root view is stored twice, as the private root and as contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.AcceptDeclineView;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class UserRequestBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AcceptDeclineView acceptDeclineView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final Guideline startGuideline;

  public final TextView dateView;

  public final SmallUserInfoView userInfoView;

  public final TextView noteView;

  public final TextView statusView;

  public final TextView descriptionView;

  public final ProfileHeaderBinding includedHeader;

  /**
   * Set in bind from the root view itself rather than from an id lookup, so it is the same object
   * that getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final FooterBinding footer;

  public final Guideline endGuideline;

  /**
   * Holds the ButtonUnderlined found under ViewIds.underlinedButton, the last id that bind checks.
   */
  public final ButtonUnderlined actionButton;

  /**
   * Thirteen id lookups run in order: acceptDecline, title, subtitle, startGuide, date, userInfo,
   * note, status, description, profileHeader, footer, endGuide, underlinedButton. Each id is
   * stored in id before its lookup, so a null result leaves the name of the missing view ready for
   * the message. For instance, a layout lacking only the underlined button passes twelve checks
   * and then reports that id.
   */
  public static UserRequestBinding bind(View view) {
    int id = ViewIds.acceptDecline;

    AcceptDeclineView acceptDeclineView = ViewBindings.findChildViewById(view, id);
    if (acceptDeclineView != null) {
      id = ViewIds.title;

      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView != null) {
        id = ViewIds.subtitle;

        TextView subtitleView = ViewBindings.findChildViewById(view, id);
        if (subtitleView != null) {
          id = ViewIds.startGuide;

          Guideline startGuideline = ViewBindings.findChildViewById(view, id);
          if (startGuideline != null) {
            id = ViewIds.date;

            TextView dateView = ViewBindings.findChildViewById(view, id);
            if (dateView != null) {
              id = ViewIds.userInfo;

              SmallUserInfoView userInfoView = ViewBindings.findChildViewById(view, id);
              if (userInfoView != null) {
                id = ViewIds.note;

                TextView noteView = ViewBindings.findChildViewById(view, id);
                if (noteView != null) {
                  id = ViewIds.status;

                  TextView statusView = ViewBindings.findChildViewById(view, id);
                  if (statusView != null) {
                    id = ViewIds.description;

                    TextView descriptionView = ViewBindings.findChildViewById(view, id);
                    if (descriptionView != null) {
                      id = ViewIds.profileHeader;

                      View headerView = ViewBindings.findChildViewById(view, id);
                      if (headerView != null) {
                        // The profile header include is bound immediately, so its own required
                        // children are checked before the footer and the rest of this layout.
                        ProfileHeaderBinding includedHeader = ProfileHeaderBinding.bind(headerView);
                        // Taken straight from the root with a cast, so a root that is not a
                        // ConstraintLayout fails here with ClassCastException before the footer
                        // lookup.
                        ConstraintLayout contentLayout = (ConstraintLayout) view;
                        id = ViewIds.footer;

                        View footerView = ViewBindings.findChildViewById(view, id);
                        if (footerView != null) {
                          // FooterBinding.bind runs before endGuide and underlinedButton are
                          // checked. If either of those is missing, both include bindings built so
                          // far are dropped along with the exception.
                          FooterBinding footer = FooterBinding.bind(footerView);
                          id = ViewIds.endGuide;

                          Guideline endGuideline = ViewBindings.findChildViewById(view, id);
                          if (endGuideline != null) {
                            id = ViewIds.underlinedButton;

                            ButtonUnderlined actionButton = ViewBindings.findChildViewById(view, id);
                            if (actionButton != null) {
                              return new UserRequestBinding((ConstraintLayout) view, acceptDeclineView, titleView, subtitleView, startGuideline, dateView, userInfoView, noteView, statusView, descriptionView, includedHeader, contentLayout, footer, endGuideline, actionButton);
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
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static UserRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; when attachToParent is true the
    // view is then added to parent, which must not be null.
    View view = inflater.inflate(LayoutIds.userRequest, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private UserRequestBinding(ConstraintLayout root, AcceptDeclineView acceptDeclineView,
      TextView titleView, TextView subtitleView, Guideline startGuideline, TextView dateView,
      SmallUserInfoView userInfoView, TextView noteView, TextView statusView,
      TextView descriptionView, ProfileHeaderBinding includedHeader, ConstraintLayout contentLayout,
      FooterBinding footer, Guideline endGuideline, ButtonUnderlined actionButton) {
    this.rootView = root;
    this.acceptDeclineView = acceptDeclineView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.startGuideline = startGuideline;
    this.dateView = dateView;
    this.userInfoView = userInfoView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.descriptionView = descriptionView;
    this.includedHeader = includedHeader;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.endGuideline = endGuideline;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
