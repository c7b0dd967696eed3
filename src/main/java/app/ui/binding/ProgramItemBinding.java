/*
 * Binds a program item, a type indicator, title and conference texts, banner image, play button
 * and attend button under a LinearLayout root. inflate builds R.layout.program_item and calls
 * bind. bind resolves the six views through requireView and casts the root last. Several field
 * names do not match their ids, so the mapping in bind is the place to look when renaming either
 * side.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dravono.apps.core.ui.utils.SparkButton;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout program_item: programTypeIndicator, sessionItemTitleTextview, sessionItemConferenceTextview, bannerImage, playButton, attendButton. */
public final class ProgramItemBinding implements ViewBinding {
  private final LinearLayout root;
  public final View programTypeIndicator;
  public final TextView sessionItemTitleTextview;
  public final TextView sessionItemConferenceTextview;
  public final ImageView bannerImage;
  public final View playButton;
  public final SparkButton attendButton;

  private ProgramItemBinding(LinearLayout root, View programTypeIndicator, TextView sessionItemTitleTextview, TextView sessionItemConferenceTextview, ImageView bannerImage, View playButton, SparkButton attendButton) {
    this.root = root;
    this.programTypeIndicator = programTypeIndicator;
    this.sessionItemTitleTextview = sessionItemTitleTextview;
    this.sessionItemConferenceTextview = sessionItemConferenceTextview;
    this.bannerImage = bannerImage;
    this.playButton = playButton;
    this.attendButton = attendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ProgramItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the item root is
    // returned, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ProgramItemBinding bind(View rootView) {
    // Lookups run in field order and the first missing one stops bind, so later ids are not
    // checked.
    View programTypeIndicator = requireView(rootView, R.id.program_type_indicator);
    // The session-named text fields come from program_title and program_conference, not from ids
    // matching their names.
    TextView sessionItemTitleTextview = requireView(rootView, R.id.program_title);
    TextView sessionItemConferenceTextview = requireView(rootView, R.id.program_conference);
    ImageView bannerImage = requireView(rootView, R.id.program_banner);
    View playButton = requireView(rootView, R.id.program_play);
    SparkButton attendButton = requireView(rootView, R.id.program_attend);
    // The cast comes after all six lookups, so a missing child is reported before a wrong root
    // type.
    return new ProgramItemBinding((LinearLayout) rootView, programTypeIndicator, sessionItemTitleTextview, sessionItemConferenceTextview, bannerImage, playButton, attendButton);
  }
}
