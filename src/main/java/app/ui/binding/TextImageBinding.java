/*
 * Binds a row with a swap-text view and an end image under a ConstraintLayout root. inflate builds
 * the tree, attaches it on request and calls bind. bind exposes the root a second time as
 * container and finds the text and image by id. A missing view throws a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.core.ui.widget.SwapTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind fills it by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwapTextView text;

  @NonNull
  public final ImageView image;

  private TextImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull SwapTextView text, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; addView attaches the root when requested and then needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before id is set. The missing-id path is reached only after a lookup has assigned id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.text;
      SwapTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The image field is bound to ViewIds.end_image, so a missing image is reported under that
      // name.
      id = ViewIds.end_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new TextImageBinding((ConstraintLayout) rootView, container, text, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
