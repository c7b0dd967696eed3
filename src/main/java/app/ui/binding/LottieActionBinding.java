/*
 * Binds a ConstraintLayout root that holds two buttons, an animation view and two text views, all
 * of them required. inflate builds the tree without attaching it, adds it to the parent when
 * attachToParent is true, and then calls bind. bind resolves each child by id in a fixed order.
 * The first one it cannot find ends the labeled block, and its resource name goes into the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LottieActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView captionText;

  private LottieActionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button primaryButton, @NonNull final Button secondaryButton,
      @NonNull final LottieAnimationView animation, @NonNull final TextView messageText,
      @NonNull final TextView captionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.animation = animation;
    this.messageText = messageText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieActionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_lottie_action, parent, false);
    // When attachToParent is true, the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieActionBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // The order of the checks is primaryButton, secondaryButton, animation, messageText,
      // captionText; when several children are missing, only the earliest of these in that order
      // is reported.
      final Button primaryButton = ViewBindings.findChildViewById(rootView, ViewIds.primaryButton);
      if (primaryButton == null) {
        missingId = ViewIds.primaryButton;
        break missingId;
      }
      final Button secondaryButton = ViewBindings.findChildViewById(rootView, ViewIds.secondaryButton);
      if (secondaryButton == null) {
        missingId = ViewIds.secondaryButton;
        break missingId;
      }
      // A view found under this id that is not a LottieAnimationView fails with ClassCastException
      // at this assignment, not with the missing-view exception.
      final LottieAnimationView animation = ViewBindings.findChildViewById(rootView, ViewIds.animation);
      if (animation == null) {
        missingId = ViewIds.animation;
        break missingId;
      }
      final TextView messageText = ViewBindings.findChildViewById(rootView, ViewIds.messageText);
      if (messageText == null) {
        missingId = ViewIds.messageText;
        break missingId;
      }
      final TextView captionText = ViewBindings.findChildViewById(rootView, ViewIds.captionText);
      if (captionText == null) {
        missingId = ViewIds.captionText;
        break missingId;
      }
      // Reached only when all five lookups succeeded, so every field of the binding is non-null;
      // the root cast to ConstraintLayout happens last.
      return new LottieActionBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          animation, messageText, captionText);
    }
    // missingId holds the id set just before the break that left the block; its resource name
    // forms the exception message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
