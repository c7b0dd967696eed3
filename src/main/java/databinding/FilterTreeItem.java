package databinding;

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
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.utils.SparkButton;
import com.google.android.material.button.MaterialButton;

import countdown.CountdownView;
import sessions.R;

/** Binding of the session summary row (layout session_summary). */
public final class FilterTreeItem implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView limitText;
  @NonNull public final SparkButton bookmarkSparkButton;
  @NonNull public final View bookmarkButton;
  @NonNull public final ComposeView tagsComposeView;
  @NonNull public final View discussionButton;
  @NonNull public final MaterialButton mainButton;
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

  private FilterTreeItem(@NonNull LinearLayout root) {
    rootView = root;
    limitText = requireChild(root, R.id.limitText);
    bookmarkSparkButton = requireChild(root, R.id.bookmarkSparkButton);
    bookmarkButton = requireChild(root, R.id.bookmarkButton);
    tagsComposeView = requireChild(root, R.id.tagsComposeView);
    discussionButton = requireChild(root, R.id.discussionButton);
    mainButton = requireChild(root, R.id.mainButton);
    counter = requireChild(root, R.id.counter);
    startAtText = requireChild(root, R.id.startAtText);
    placeText = requireChild(root, R.id.placeText);
    miroZa = requireChild(root, R.id.miroZa);
    liveBadgeWithTimeLeftContainer = requireChild(root, R.id.liveBadgeWithTimeLeftContainer);
    liveBadge = requireChild(root, R.id.liveBadge);
    timeLeft = requireChild(root, R.id.timeLeft);
    titleText = requireChild(root, R.id.titleText);
    imageCard = requireChild(root, R.id.imageCard);
    image = requireChild(root, R.id.image);
    timeText = requireChild(root, R.id.timeText);
    timeConflictButton = requireChild(root, R.id.timeConflictButton);
    detailsButton = requireChild(root, R.id.detailsButton);
    typeText = requireChild(root, R.id.typeText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTreeItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.session_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FilterTreeItem((LinearLayout) root);
  }

  /** Child id of root; a missing one throws as the generated bindings do, naming its id. */
  private static <T extends View> T requireChild(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
