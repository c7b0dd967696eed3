/*
 * Inflates fragment_live_discussion and holds its root and its player view. The player view is
 * looked up once, in the private constructor, so inflate is the only way to create the binding.
 */
package com.dravono.feature.sessions.databinding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.feature.videos.base.PlayerView;
import com.dravono.feature.sessions.R;

/** Binding of the live discussion screen (layout fragment_live_discussion): the player above the chat. */
public final class FragmentLiveDiscussionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final PlayerView playerView;

  private FragmentLiveDiscussionBinding(@NonNull LinearLayout root) {
    rootView = root;
    playerView = requireView(root, R.id.playerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveDiscussionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets the parent's layout params. It
    // is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentLiveDiscussionBinding((LinearLayout) root);
  }
}
