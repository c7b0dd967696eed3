/*
 * Gives typed access to a ConstraintLayout layout with an included header, an image button, an
 * included footer and a small user info view. inflate builds the tree from
 * LayoutIds.imageButtonUser and bind fills the fields. The two includes are bound through
 * HeaderBinding and FooterBinding, whose own checks run as part of this bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ImageButtonUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HeaderBinding header;

  public final ImageButton actionButton;

  public final FooterBinding footer;

  public final SmallUserInfoView userInfoView;

  /**
   * Checks run in the order header, imageAction, footer, userInfoRow. id holds the id of the check
   * in progress, so the exception names the first view that is missing in that order.
   */
  public static ImageButtonUserBinding bind(View view) {
    int id = ViewIds.header;

    View headerView = ViewBindings.findChildViewById(view, id);
    if (headerView != null) {
      HeaderBinding header = HeaderBinding.bind(headerView);
      id = ViewIds.imageAction;

      ImageButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton != null) {
        id = ViewIds.footer;

        View footerView = ViewBindings.findChildViewById(view, id);
        if (footerView != null) {
          FooterBinding footer = FooterBinding.bind(footerView);
          id = ViewIds.userInfoRow;

          SmallUserInfoView userInfoView = ViewBindings.findChildViewById(view, id);
          if (userInfoView != null) {
            // Reached only when all four lookups succeeded; the searched view becomes the root
            // that getRoot returns.
            return new ImageButtonUserBinding((ConstraintLayout) view, header, actionButton, footer, userInfoView);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ImageButtonUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says. Attaching is done by addView, so
    // the inflater returns the layout root rather than the parent.
    View view = inflater.inflate(LayoutIds.imageButtonUser, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private ImageButtonUserBinding(ConstraintLayout root, HeaderBinding header,
      ImageButton actionButton, FooterBinding footer, SmallUserInfoView userInfoView) {
    this.rootView = root;
    this.header = header;
    this.actionButton = actionButton;
    this.footer = footer;
    this.userInfoView = userInfoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
