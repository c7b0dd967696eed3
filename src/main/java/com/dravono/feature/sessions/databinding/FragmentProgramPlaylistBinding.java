/*
 * Inflates fragment_program_playlist and keeps its details container, loader, retry button and two
 * nested bindings. The loading placeholder wraps the shimmer layout. The bottom sheet wraps its
 * header, arrow, current title and playlist list. Each nested binding resolves its children under
 * its own root. All lookups happen once, in the constructors, and only inflate creates the outer
 * binding.
 */
package com.dravono.feature.sessions.databinding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravono.feature.sessions.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of the session playlist (layout fragment_program_playlist), its bottom sheet and placeholder. */
public final class FragmentProgramPlaylistBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final FrameLayout programDetailsContainer;
  @NonNull public final ProgressBar loader;
  @NonNull public final Button retryButton;
  @NonNull public final LoadingPlaceholder loadingPlaceholder;
  @NonNull public final BottomSheet bottomSheet;

  private FragmentProgramPlaylistBinding(@NonNull CoordinatorLayout root) {
    rootView = root;
    programDetailsContainer = requireView(root, R.id.programDetailsContainer);
    loader = requireView(root, R.id.loader);
    retryButton = requireView(root, R.id.retryButton);
    // Each nested binding receives the view with its id and resolves its children inside that
    // view.
    loadingPlaceholder = new LoadingPlaceholder(requireView(root, R.id.loadingPlaceholder));
    // The bottomSheet view must be a ConstraintLayout, since BottomSheet's constructor takes one.
    bottomSheet = new BottomSheet(requireView(root, R.id.bottomSheet));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root gets parent's layout params. It is added to parent
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_program_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a CoordinatorLayout, or the cast throws.
    return new FragmentProgramPlaylistBinding((CoordinatorLayout) root);
  }

  /** The agenda sheet: its header (title and arrow) and the list. */
  public static final class BottomSheet implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final View header;
    @NonNull public final ImageView arrow;
    @NonNull public final TextView currentProgramTitle;
    @NonNull public final RecyclerView playlist;

    /**
     * Package-private: the outer binding is its only creator.
     */
    BottomSheet(@NonNull ConstraintLayout root) {
      this.root = root;
      header = requireView(root, R.id.header);
      arrow = requireView(root, R.id.arrow);
      currentProgramTitle = requireView(root, R.id.currentProgramTitle);
      playlist = requireView(root, R.id.playlist);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }
  }

  /** The shimmering placeholder shown while loading. */
  public static final class LoadingPlaceholder implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final ShimmerFrameLayout shimmer;

    /**
     * Package-private as well. Unlike BottomSheet, its root may be any View.
     */
    LoadingPlaceholder(@NonNull View root) {
      this.root = root;
      shimmer = requireView(root, R.id.shimmer);
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }
}
