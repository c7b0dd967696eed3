/*
 * Maps a ConstraintLayout layout with an included header, a name text, an avatar image, two
 * further text views and an included footer onto final fields. inflate produces the tree from
 * LayoutIds.userInfo. bind resolves the children in one nested pass, binding the header first and
 * the footer last.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.FooterBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class UserInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HeaderBinding header;

  public final TextView titleView;

  public final ImageView avatarView;

  public final TextView subtitleView;

  public final TextView detailView;

  public final FooterBinding footer;

  /**
   * Six lookups run in the order header, name, avatar, secondaryText, detail, footer; titleView
   * and subtitleView come from the name and secondaryText ids. When one misses, id still holds it
   * and control drops to the throw. For example, a layout without the detail view fails after four
   * successful lookups.
   */
  public static UserInfoBinding bind(View view) {
    int id = ViewIds.header;

    View headerView = ViewBindings.findChildViewById(view, id);
    if (headerView != null) {
      HeaderBinding header = HeaderBinding.bind(headerView);
      id = ViewIds.name;

      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView != null) {
        id = ViewIds.avatar;

        ImageView avatarView = ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
          id = ViewIds.secondaryText;

          TextView subtitleView = ViewBindings.findChildViewById(view, id);
          if (subtitleView != null) {
            id = ViewIds.detail;

            TextView detailView = ViewBindings.findChildViewById(view, id);
            if (detailView != null) {
              id = ViewIds.footer;

              View footerView = ViewBindings.findChildViewById(view, id);
              if (footerView != null) {
                FooterBinding footer = FooterBinding.bind(footerView);
                // Every field is non-null here because each was checked before this call is
                // reached.
                return new UserInfoBinding((ConstraintLayout) view, header, titleView, avatarView, subtitleView, detailView, footer);
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static UserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the root; a true attachToParent needs a
    // non-null parent.
    View view = inflater.inflate(LayoutIds.userInfo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private UserInfoBinding(ConstraintLayout root, HeaderBinding header, TextView titleView,
      ImageView avatarView, TextView subtitleView, TextView detailView, FooterBinding footer) {
    this.rootView = root;
    this.header = header;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
