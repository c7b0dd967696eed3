/*
 * Binds a ConstraintLayout-rooted layout from LayoutIds.underlinedAction: an image, a
 * ButtonUnderlined and a SwapTextView. inflate creates the view and calls bind. bind looks up the
 * three children in a fixed order, returns the binding only when all are present, and otherwise
 * throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.SwapTextView;

public final class UnderlinedActionBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView imageView;

  public final ButtonUnderlined actionButton;

  public final SwapTextView descriptionText;

  private UnderlinedActionBinding(ConstraintLayout root, ImageView imageView,
      ButtonUnderlined actionButton, SwapTextView descriptionText) {
    this.root = root;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static UnderlinedActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated against parent without attaching, so the layout root comes back with
    // matching params. It is then added to parent by hand if requested, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.underlinedAction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnderlinedActionBinding bind(View rootView) {

    int id;
    // Any failed lookup breaks here with id holding the ID that failed; reaching the return means
    // all three fields are non-null.
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      // The result is cast to ButtonUnderlined, so a view of another class under
      // ViewIds.actionButton throws ClassCastException instead of breaking.
      ButtonUnderlined actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      SwapTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all children are found.
      return new UnderlinedActionBinding((ConstraintLayout) rootView, imageView, actionButton,
          descriptionText);
    }
    // Example: if the description text is absent, id is ViewIds.descriptionText here and its
    // resource name is reported in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
