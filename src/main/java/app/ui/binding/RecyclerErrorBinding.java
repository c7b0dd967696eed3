/*
 * Binds a list screen that pairs a toolbar section, an error view, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. inflate builds the tree, attaches it on
 * request and calls bind. bind looks each view up by id in the order toolbar, error view, list,
 * refresh layout. The toolbar section is wrapped in its own binding and exposed as header, and a
 * missing view throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravono.apps.core.ui.compose.components.lottie.LottieErrorComposeView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under ViewIds.toolbar; no id named header is involved.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final LottieErrorComposeView errorView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RecyclerErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding header, @NonNull LottieErrorComposeView errorView,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.errorView = errorView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens through addView when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once, so callers reach its inner views through header.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = ViewIds.error_view;
      LottieErrorComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Checked last: a layout missing only this view still fails after the toolbar, error view
      // and list were found, and the message names refresh_layout.
      id = ViewIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RecyclerErrorBinding((ConstraintLayout) rootView, binding_header, errorView, list,
          refreshLayout);
    }
    // Example: if error_view is absent, id holds ViewIds.error_view when the break happens, and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
