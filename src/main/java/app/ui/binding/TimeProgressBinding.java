/*
 * Binds a time-progress layout whose views are inflated directly into a caller's parent, which
 * then acts as the binding root. inflate requires a parent, adds the layout into it, and calls
 * bind on the parent. bind finds the progress bar view and the start and end time labels by id. A
 * missing view throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravono.apps.core.ui.compose.components.timeprogress.TimeProgressBarCustomView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeProgressBinding implements ViewBinding {
  /**
   * Typed as plain View because bind applies no cast, so any view passed in, such as the parent
   * used by inflate, can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TimeProgressBarCustomView timeProgress;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  private TimeProgressBinding(@NonNull View rootView, @NonNull TimeProgressBarCustomView timeProgress,
      @NonNull TextView startTime, @NonNull TextView endTime) {
    this.rootView = rootView;
    this.timeProgress = timeProgress;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // There is no own root to inflate into without a parent, so null is rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, so parent, not a new root, is
    // bound next.
    inflater.inflate(LayoutIds.time_progress, parent);
    return bind(parent);
  }

  /**
   * Lookups go through the root's children in order; if the parent already held a view with one of
   * these ids, the first matching child is bound.
   */
  @NonNull
  public static TimeProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.time_progress;
      TimeProgressBarCustomView timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      id = ViewIds.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = ViewIds.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      // The root is kept exactly as the View passed in.
      return new TimeProgressBinding(rootView, timeProgress, startTime, endTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
