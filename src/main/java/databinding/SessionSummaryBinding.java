/*
 * Binds the session summary row. inflate builds the layout and passes its root to the constructor,
 * which looks up every field through requireView in declaration order. The first missing id throws
 * NullPointerException naming it. Ids come from the sessions module's resources, and there is no
 * way to bind a view built elsewhere.
 */
package databinding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.utils.SparkButton;
import com.google.android.material.button.MaterialButton;

import countdown.CountdownView;
import sessions.R;

/** Binding of the session summary row (layout session_summary). */
public final class SessionSummaryBinding implements ViewBinding {
  /**
   * Each field's declared type sets its lookup's type. A view of another class at that id fails
   * with ClassCastException when the field is assigned.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView limitText;
  @NonNull public final SparkButton bookmarkSparkButton;
  @NonNull public final View bookmarkButton;
  @NonNull public final ComposeView tagsComposeView;
  @NonNull public final View discussionButton;
  @NonNull public final MaterialButton mainButton;
  /**
   * Must be a CountdownView, so the app's countdown text view has to sit at this id.
   */
  @NonNull public final CountdownView counter;
  @NonNull public final TextView startAtText;
  @NonNull public final TextView placeText;
  @NonNull public final View miroZa;
  @NonNull public final View liveBadgeWithTimeLeftContainer;
  @NonNull public final View liveBadge;
  @NonNull public final TextView timeLeft;
  @NonNull public final TextView titleText;
  @NonNull public final View imageCard;
  @NonNull public final ImageView image;
  @NonNull public final TextView timeText;
  @NonNull public final View timeConflictButton;
  @NonNull public final ImageView detailsButton;
  @NonNull public final TextView typeText;

  /**
   * All lookups run here, so a half-filled binding can never be returned.
   */
  private SessionSummaryBinding(@NonNull LinearLayout root) {
    rootView = root;
    // requireView uses findViewById, so a root carrying one of these ids would count as that view.
    limitText = requireView(root, R.id.limitText);
    bookmarkSparkButton = requireView(root, R.id.bookmarkSparkButton);
    bookmarkButton = requireView(root, R.id.bookmarkButton);
    tagsComposeView = requireView(root, R.id.tagsComposeView);
    discussionButton = requireView(root, R.id.discussionButton);
    mainButton = requireView(root, R.id.mainButton);
    counter = requireView(root, R.id.counter);
    startAtText = requireView(root, R.id.startAtText);
    placeText = requireView(root, R.id.placeText);
    // Held as a plain View under the name the layout gives it.
    miroZa = requireView(root, R.id.miroZa);
    liveBadgeWithTimeLeftContainer = requireView(root, R.id.liveBadgeWithTimeLeftContainer);
    liveBadge = requireView(root, R.id.liveBadge);
    timeLeft = requireView(root, R.id.timeLeft);
    titleText = requireView(root, R.id.titleText);
    imageCard = requireView(root, R.id.imageCard);
    image = requireView(root, R.id.image);
    timeText = requireView(root, R.id.timeText);
    timeConflictButton = requireView(root, R.id.timeConflictButton);
    detailsButton = requireView(root, R.id.detailsButton);
    typeText = requireView(root, R.id.typeText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params while leaving the
    // add to the check below.
    View root = inflater.inflate(R.layout.session_summary, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new SessionSummaryBinding((LinearLayout) root);
  }
}
