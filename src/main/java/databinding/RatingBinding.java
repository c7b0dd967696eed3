/*
 * Binds an existing session rating row to its title and star bar. The view ids come from the
 * sessions module's resources, and only bind exists, so a caller supplies the view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was missing.
    missingId: {
      id = R.id.title;
      // findChildViewById searches the root's children, not the root itself.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rating;
      SwapRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RatingBinding((LinearLayout) rootView, title, rating);
    }
    // The id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
