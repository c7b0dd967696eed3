/*
 * Binds a ConstraintLayout-rooted row from LayoutIds.sparkRow with a title, an avatar, a subtitle
 * and a SparkButton, and no divider. inflate builds the view and calls bind. bind resolves the
 * four IDs in a fixed order and throws, naming the first absent one, so callers never get a partly
 * filled binding.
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

public final class SparkRowBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView titleText;

  public final ImageView avatar;

  public final TextView subtitleText;

  public final SparkButton sparkButton;

  private SparkRowBinding(ConstraintLayout root, TextView titleText, ImageView avatar,
      TextView subtitleText, SparkButton sparkButton) {
    this.root = root;
    this.titleText = titleText;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.sparkButton = sparkButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SparkRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the row root as the returned view. The
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.sparkRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SparkRowBinding bind(View rootView) {

    int id;
    // Each null lookup breaks out of this block with id set to the failing constant; the return
    // inside runs only when all four are found.
    missingId: {
      id = ViewIds.sparkTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      // ViewIds.avatar must refer to an ImageView here; any other class makes the assignment throw
      // ClassCastException.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.sparkSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.sparkButton;
      SparkButton sparkButton = ViewBindings.findChildViewById(rootView, id);
      if (sparkButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all children are found.
      return new SparkRowBinding((ConstraintLayout) rootView, titleText, avatar, subtitleText,
          sparkButton);
    }
    // Example: if the SparkButton is missing, id is ViewIds.sparkButton at this point, and its
    // full resource name is appended to the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
