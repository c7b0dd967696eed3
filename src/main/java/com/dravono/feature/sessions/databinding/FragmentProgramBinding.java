/*
 * Inflates fragment_program and looks up its list, refresh layout, scroll view, Compose banner
 * host and hint card once, in the private constructor. The hint card is the included view with id
 * hintCard, wrapped in its own HintCard binding that holds the card's text, button and background.
 * Callers create the binding only through inflate and then use its public fields.
 */
package com.dravono.feature.sessions.databinding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dravono.feature.sessions.R;

/** Binding of the session page (layout fragment_program) and its hint card. */
public final class FragmentProgramBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SwipeRefreshLayout refreshLayout;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final ComposeView bannerContainer;
  @NonNull public final HintCard hintCard;

  private FragmentProgramBinding(@NonNull FrameLayout root) {
    rootView = root;
    recyclerView = requireView(root, R.id.recyclerView);
    refreshLayout = requireView(root, R.id.refreshLayout);
    scrollView = requireView(root, R.id.scrollView);
    bannerContainer = requireView(root, R.id.bannerContainer);
    // The card's root view is found first. HintCard then looks up its children under that root, so
    // their ids resolve within the card only.
    hintCard = new HintCard(requireView(root, R.id.hintCard));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root takes the parent's layout params. It
    // is added to parent only on request.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a FrameLayout, or the cast throws.
    return new FragmentProgramBinding((FrameLayout) root);
  }

  /** The included hint card (layout program_hint_card). */
  public static final class HintCard implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView hintText;
    @NonNull public final TextView goButton;
    @NonNull public final View hintBackground;

    /**
     * Package-private: only the outer binding creates it.
     */
    HintCard(@NonNull View root) {
      this.root = root;
      hintText = requireView(root, R.id.hintText);
      goButton = requireView(root, R.id.goButton);
      hintBackground = requireView(root, R.id.hintBackground);
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }
}
