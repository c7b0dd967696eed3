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
    limitText = root.findViewById(R.id.limitText);
    bookmarkSparkButton = root.findViewById(R.id.bookmarkSparkButton);
    bookmarkButton = root.findViewById(R.id.bookmarkButton);
    tagsComposeView = root.findViewById(R.id.tagsComposeView);
    discussionButton = root.findViewById(R.id.discussionButton);
    mainButton = root.findViewById(R.id.mainButton);
    counter = root.findViewById(R.id.counter);
    startAtText = root.findViewById(R.id.startAtText);
    placeText = root.findViewById(R.id.placeText);
    miroZa = root.findViewById(R.id.miroZa);
    liveBadgeWithTimeLeftContainer = root.findViewById(R.id.liveBadgeWithTimeLeftContainer);
    liveBadge = root.findViewById(R.id.liveBadge);
    timeLeft = root.findViewById(R.id.timeLeft);
    titleText = root.findViewById(R.id.titleText);
    imageCard = root.findViewById(R.id.imageCard);
    image = root.findViewById(R.id.image);
    timeText = root.findViewById(R.id.timeText);
    timeConflictButton = root.findViewById(R.id.timeConflictButton);
    detailsButton = root.findViewById(R.id.detailsButton);
    typeText = root.findViewById(R.id.typeText);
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
}
