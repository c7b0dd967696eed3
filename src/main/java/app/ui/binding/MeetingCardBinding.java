/*
 * Binds a ConstraintLayout meeting card with sixteen required children, including text views,
 * buttons, two barriers, a guideline, a ComposeView, custom widgets and one included section.
 * inflate builds the tree detached, attaches it to the parent only on request, and calls bind.
 * bind looks up every child by id in a fixed order that differs from the field order. Any missing
 * child ends the labeled block, and the method throws naming that child's resource. The included
 * section's root is found like the others and then wrapped through IncludeBinding.bind.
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

import com.dravono.apps.core.ui.widget.AcceptDeclineView;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.MeetingParticipantsView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MeetingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcceptDeclineView acceptDeclineView;

  /**
   * Filled from the view whose id is meetingTitleText, not title or titleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Looked up and required like any other child even though it is a layout helper, so removing it
   * from the layout breaks bind.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Button joinButton;

  @NonNull
  public final MeetingParticipantsView participantsView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView avatar;

  /**
   * Holds the binding produced by IncludeBinding.bind from the child with id footerSection, not
   * the raw view.
   */
  @NonNull
  public final IncludeBinding footerSection;

  /**
   * Required like the views; bind fails if the layout has no guideline with this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView descriptionText;

  /**
   * Filled from the view with id meetingUnderlinedButton.
   */
  @NonNull
  public final ButtonUnderlined underlinedButton;

  /**
   * Filled from the view with id secondaryText, so the exception for a missing status view names
   * secondaryText.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Checked last in bind, so it is reported only when every earlier child was found.
   */
  @NonNull
  public final Barrier bottomBarrier;

  private MeetingCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AcceptDeclineView acceptDeclineView, @NonNull final TextView titleText,
      @NonNull final Barrier topBarrier, @NonNull final ComposeView composeView,
      @NonNull final TextView subtitleText, @NonNull final TextView dateText,
      @NonNull final Button joinButton, @NonNull final MeetingParticipantsView participantsView,
      @NonNull final TextView locationText, @NonNull final ImageView avatar,
      @NonNull final IncludeBinding footerSection, @NonNull final Guideline guideline,
      @NonNull final TextView descriptionText,
      @NonNull final ButtonUnderlined underlinedButton, @NonNull final TextView statusText,
      @NonNull final Barrier bottomBarrier) {
    this.rootView = rootView;
    this.acceptDeclineView = acceptDeclineView;
    this.titleText = titleText;
    this.topBarrier = topBarrier;
    this.composeView = composeView;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.joinButton = joinButton;
    this.participantsView = participantsView;
    this.locationText = locationText;
    this.avatar = avatar;
    this.footerSection = footerSection;
    this.guideline = guideline;
    this.descriptionText = descriptionText;
    this.underlinedButton = underlinedButton;
    this.statusText = statusText;
    this.bottomBarrier = bottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_meeting_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingCardBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // Check order: acceptDeclineView, meetingTitleText, topBarrier, composeView, subtitleText,
      // dateText, joinButton, participantsView, locationText, avatar, footerSection, guideline,
      // descriptionText, meetingUnderlinedButton, secondaryText, bottomBarrier. If, for example,
      // dateText and avatar are both absent, only dateText is named.
      final AcceptDeclineView acceptDeclineView = ViewBindings.findChildViewById(rootView, ViewIds.acceptDeclineView);
      if (acceptDeclineView == null) {
        missingId = ViewIds.acceptDeclineView;
        break missingId;
      }
      final TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.meetingTitleText);
      if (titleText == null) {
        missingId = ViewIds.meetingTitleText;
        break missingId;
      }
      final Barrier topBarrier = ViewBindings.findChildViewById(rootView, ViewIds.topBarrier);
      if (topBarrier == null) {
        missingId = ViewIds.topBarrier;
        break missingId;
      }
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, ViewIds.composeView);
      if (composeView == null) {
        missingId = ViewIds.composeView;
        break missingId;
      }
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
      if (subtitleText == null) {
        missingId = ViewIds.subtitleText;
        break missingId;
      }
      final TextView dateText = ViewBindings.findChildViewById(rootView, ViewIds.dateText);
      if (dateText == null) {
        missingId = ViewIds.dateText;
        break missingId;
      }
      final Button joinButton = ViewBindings.findChildViewById(rootView, ViewIds.joinButton);
      if (joinButton == null) {
        missingId = ViewIds.joinButton;
        break missingId;
      }
      final MeetingParticipantsView participantsView = ViewBindings.findChildViewById(rootView, ViewIds.participantsView);
      if (participantsView == null) {
        missingId = ViewIds.participantsView;
        break missingId;
      }
      final TextView locationText = ViewBindings.findChildViewById(rootView, ViewIds.locationText);
      if (locationText == null) {
        missingId = ViewIds.locationText;
        break missingId;
      }
      final ImageView avatar = ViewBindings.findChildViewById(rootView, ViewIds.avatar);
      if (avatar == null) {
        missingId = ViewIds.avatar;
        break missingId;
      }
      // The included section's root is located by the include's id and checked for null before it
      // is wrapped, so a missing include is reported as footerSection.
      final View footerSectionRoot = ViewBindings.findChildViewById(rootView, ViewIds.footerSection);
      if (footerSectionRoot == null) {
        missingId = ViewIds.footerSection;
        break missingId;
      }
      // Any failure inside IncludeBinding.bind surfaces here, before the guideline and later
      // children are checked.
      final IncludeBinding footerSection = IncludeBinding.bind(footerSectionRoot);
      final Guideline guideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline);
      if (guideline == null) {
        missingId = ViewIds.guideline;
        break missingId;
      }
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, ViewIds.descriptionText);
      if (descriptionText == null) {
        missingId = ViewIds.descriptionText;
        break missingId;
      }
      final ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(rootView, ViewIds.meetingUnderlinedButton);
      if (underlinedButton == null) {
        missingId = ViewIds.meetingUnderlinedButton;
        break missingId;
      }
      // The lookup uses ViewIds.secondaryText while the result is stored as statusText; renaming
      // either side must keep them in step.
      final TextView statusText = ViewBindings.findChildViewById(rootView, ViewIds.secondaryText);
      if (statusText == null) {
        missingId = ViewIds.secondaryText;
        break missingId;
      }
      final Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, ViewIds.bottomBarrier);
      if (bottomBarrier == null) {
        missingId = ViewIds.bottomBarrier;
        break missingId;
      }
      // The argument order follows the constructor, not the lookup order; keep the two in step
      // when adding a child.
      return new MeetingCardBinding((ConstraintLayout) rootView, acceptDeclineView, titleText,
          topBarrier, composeView, subtitleText, dateText, joinButton, participantsView, locationText,
          avatar, footerSection, guideline, descriptionText, underlinedButton, statusText, bottomBarrier);
    }
    // Reached only after a break, so missingId is always set here; its resource name is placed in
    // the exception message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
