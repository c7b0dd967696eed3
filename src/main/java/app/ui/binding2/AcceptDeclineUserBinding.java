/*
 * Wraps the views of one inflated layout in typed final fields so callers skip repeated lookups.
 * inflate creates the view tree and passes it to bind. bind finds each required child in a fixed
 * order, binds the included profile header and footer through their own bindings, and only then
 * calls the private constructor. Any missing child aborts bind with an exception, so a partly
 * filled binding is never returned.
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
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AcceptDeclineUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AcceptDeclineView acceptDeclineView;

  public final TextView nameView;

  public final Guideline startGuideline;

  public final SmallUserInfoView userInfoView;

  public final TextView statusView;

  public final ProfileHeaderBinding includedHeader;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final FooterBinding footer;

  public final Guideline endGuideline;

  /**
   * Before every lookup, id is set to the id about to be searched. When a lookup returns null,
   * control falls out of the nesting to the throw with id still naming that view. For example, if
   * title is found but startGuide is absent, the message names the startGuide resource.
   */
  public static AcceptDeclineUserBinding bind(View view) {
    int id = ViewIds.acceptDecline;

    AcceptDeclineView acceptDeclineView = ViewBindings.findChildViewById(view, id);
    if (acceptDeclineView != null) {
      id = ViewIds.title;

      TextView nameView = ViewBindings.findChildViewById(view, id);
      if (nameView != null) {
        id = ViewIds.startGuide;

        Guideline startGuideline = ViewBindings.findChildViewById(view, id);
        if (startGuideline != null) {
          id = ViewIds.userInfo;

          SmallUserInfoView userInfoView = ViewBindings.findChildViewById(view, id);
          if (userInfoView != null) {
            id = ViewIds.status;

            TextView statusView = ViewBindings.findChildViewById(view, id);
            if (statusView != null) {
              id = ViewIds.profileHeader;

              View headerView = ViewBindings.findChildViewById(view, id);
              if (headerView != null) {
                // ProfileHeaderBinding.bind resolves the included layout's own children and may
                // throw first, before the footer and endGuide are checked.
                ProfileHeaderBinding includedHeader = ProfileHeaderBinding.bind(headerView);
                // Expects the root to be a ConstraintLayout; any other root type fails here with
                // ClassCastException.
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                id = ViewIds.footer;

                View footerView = ViewBindings.findChildViewById(view, id);
                if (footerView != null) {
                  FooterBinding footer = FooterBinding.bind(footerView);
                  id = ViewIds.endGuide;

                  Guideline endGuideline = ViewBindings.findChildViewById(view, id);
                  if (endGuideline != null) {
                    return new AcceptDeclineUserBinding((ConstraintLayout) view, acceptDeclineView,
                        nameView, startGuideline, userInfoView, statusView, includedHeader,
                        contentLayout, footer, endGuideline);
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

  public static AcceptDeclineUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind searches
    // from, while the parent can still supply layout params. addView below attaches the view only
    // when asked, and that call needs a non-null parent.
    View view = inflater.inflate(LayoutIds.acceptDeclineUser, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private AcceptDeclineUserBinding(ConstraintLayout root, AcceptDeclineView acceptDeclineView,
      TextView nameView, Guideline startGuideline, SmallUserInfoView userInfoView,
      TextView statusView, ProfileHeaderBinding includedHeader, ConstraintLayout contentLayout,
      FooterBinding footer, Guideline endGuideline) {
    this.rootView = root;
    this.acceptDeclineView = acceptDeclineView;
    this.nameView = nameView;
    this.startGuideline = startGuideline;
    this.userInfoView = userInfoView;
    this.statusView = statusView;
    this.includedHeader = includedHeader;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.endGuideline = endGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
