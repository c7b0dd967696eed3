package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.widget.SwapRatingBar;

import sessions.R;

/** Binding of the session rating row (layout f_rating): its title and stars. */
public final class RatingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final SwapRatingBar rating;

  private RatingBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull SwapRatingBar rating) {
    this.rootView = rootView;
    this.title = title;
    this.rating = rating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    return new RatingBinding((LinearLayout) rootView, rootView.findViewById(R.id.title), rootView.findViewById(R.id.rating));
  }
}
