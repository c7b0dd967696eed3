package com.dravono.feature.sessions.databinding;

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
import androidx.viewbinding.ViewBindings;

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
    recyclerView = requireChild(root, R.id.recyclerView);
    refreshLayout = requireChild(root, R.id.refreshLayout);
    scrollView = requireChild(root, R.id.scrollView);
    bannerContainer = requireChild(root, R.id.bannerContainer);
    hintCard = new HintCard(requireChild(root, R.id.hintCard));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentProgramBinding((FrameLayout) root);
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

  /** The included hint card (layout program_hint_card). */
  public static final class HintCard implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView hintText;
    @NonNull public final TextView goButton;
    @NonNull public final View hintBackground;

    HintCard(@NonNull View root) {
      this.root = root;
      hintText = requireChild(root, R.id.hintText);
      goButton = requireChild(root, R.id.goButton);
      hintBackground = requireChild(root, R.id.hintBackground);
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }
}
