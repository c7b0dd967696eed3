/*
 * Binds the constraint compose layout, which mixes plain widgets, two ComposeView hosts, the
 * constraint helpers Barrier and Guideline, an underlined button and an included sub-layout.
 * inflate creates the tree, and bind resolves thirteen children by id in a fixed order. Before
 * construction, bind passes the included child to IncludeBinding.bind. The first missing child
 * aborts binding with a NullPointerException naming its id, so the instance is built only with all
 * thirteen public fields filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;

public final class ConstraintComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final TextView titleText;

  /**
   * Barrier and Guideline are constraint helpers bound like any other child, so they too must
   * carry their ids in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView composeFooter;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the result of IncludeBinding.bind for the included view, not the view itself.
   */
  @NonNull
  public final IncludeBinding includedRow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ButtonUnderlined underlinedButton;

  private ConstraintComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeHeader, @NonNull TextView titleText, @NonNull Barrier barrier,
      @NonNull ComposeView composeFooter, @NonNull TextView subtitleText,
      @NonNull TextView detailText, @NonNull Button actionButton, @NonNull TextView statusText,
      @NonNull TextView captionText, @NonNull ImageView iconImage,
      @NonNull IncludeBinding includedRow, @NonNull Guideline guideline,
      @NonNull ButtonUnderlined underlinedButton) {
    this.rootView = rootView;
    this.composeHeader = composeHeader;
    this.titleText = titleText;
    this.barrier = barrier;
    this.composeFooter = composeFooter;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.includedRow = includedRow;
    this.guideline = guideline;
    this.underlinedButton = underlinedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent supplies only layout params. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(LayoutIds.constraintCompose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintComposeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.composeHeader;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      // Prefixed ids such as composeTitleText fill the unprefixed fields, here titleText.
      id = ViewIds.composeTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.composeFooter;
      ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }

      id = ViewIds.composeSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.composeActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.composeCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.includedRow;
      // Looked up as a plain View and checked for null before it is handed to IncludeBinding.bind.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Any exception thrown by IncludeBinding.bind propagates unchanged, since the break path
      // covers only null lookups in this method. id stays set to includedRow until the next step.
      IncludeBinding binding_includedRow = IncludeBinding.bind(includedRow);

      // Lookups after the include still report their own ids, because id is reassigned before each
      // one.
      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.composeUnderlinedButton;
      ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups; the cast needs a ConstraintLayout root.
      return new ConstraintComposeBinding((ConstraintLayout) rootView, composeHeader, titleText,
          barrier, composeFooter, subtitleText, detailText, actionButton, statusText, captionText,
          iconImage, binding_includedRow, guideline, underlinedButton);
    }
    // Example: with iconImage and guideline both absent, binding stops at iconImage, the tenth
    // lookup, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
