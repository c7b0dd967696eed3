/*
 * Binds a ConstraintLayout-rooted detail layout from LayoutIds.sparkDetail: a title, an avatar, a
 * subtitle, a divider and a SparkButton. inflate creates the view and calls bind. bind resolves
 * the five children in order and throws on the first missing one, so a returned binding always has
 * all five fields set. It uses the same title, avatar, subtitle and button ID constants as the row
 * binding, plus ViewIds.sparkDivider.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.utils.SparkButton;

public final class SparkDetailBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView titleText;

  public final ImageView avatar;

  public final TextView subtitleText;

  /**
   * Typed as plain View, so any class under ViewIds.sparkDivider is accepted.
   */
  public final View divider;

  public final SparkButton sparkButton;

  private SparkDetailBinding(ConstraintLayout root, TextView titleText, ImageView avatar,
      TextView subtitleText, View divider, SparkButton sparkButton) {
    this.root = root;
    this.titleText = titleText;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.sparkButton = sparkButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SparkDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attachment is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.sparkDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SparkDetailBinding bind(View rootView) {

    int id;
    // Every lookup that returns null breaks out with id holding the ID just tried, and the message
    // below is built from it.
    missingId: {
      id = ViewIds.sparkTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      // The avatar must be an ImageView, or the generic lookup's cast throws ClassCastException
      // instead of breaking.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.sparkSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.sparkDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.sparkButton;
      // The result is cast to SparkButton, so a view of another class under this ID throws
      // ClassCastException.
      SparkButton sparkButton = ViewBindings.findChildViewById(rootView, id);
      if (sparkButton == null) {
        break missingId;
      }

      // Reached only with all five children present; the root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new SparkDetailBinding((ConstraintLayout) rootView, titleText, avatar, subtitleText,
          divider, sparkButton);
    }
    // Example: if only the divider is missing, the lookups stop at the fourth step with id equal
    // to ViewIds.sparkDivider, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
