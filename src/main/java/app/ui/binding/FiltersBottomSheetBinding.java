/*
 * Resolves a CoordinatorLayout screen's toolbar, included filter sheet, touch interceptor, sheet
 * shadow and content frame into final fields. inflate builds R.layout.filters_bottom_sheet and
 * calls bind. bind looks up each id in order, wraps the included sheet in an ActionButtonsBinding
 * as soon as it is found, and sends the first missing id to a single error path. Some field names
 * differ from their ids: shadow comes from R.id.sheetShadow and content from R.id.filteredContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.R;

/**
 * Holds the views of a list screen with a filter sheet: the toolbar, the content (the list's
 * container under a touch interceptor), the sheet's shadow and the included sheet.
 */
public final class FiltersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * A nested binding for the view found under R.id.filtersBottomSheetIncluded; that include's own
   * views are reached through it.
   */
  @NonNull
  public final ActionButtonsBinding filtersBottomSheetIncluded;

  @NonNull
  public final View touchInterceptor;

  @NonNull
  public final View shadow;

  @NonNull
  public final FrameLayout content;

  private FiltersBottomSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbarView,
      @NonNull ActionButtonsBinding filtersBottomSheetIncluded, @NonNull View touchInterceptor,
      @NonNull View shadow, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.filtersBottomSheetIncluded = filtersBottomSheetIncluded;
    this.touchInterceptor = touchInterceptor;
    this.shadow = shadow;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root the parent's layout params, and
    // the separate addView keeps the returned view as the layout root.
    View root = inflater.inflate(R.layout.filters_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the error path below always names the lookup that
    // returned null.
    missingId: {
      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.filtersBottomSheetIncluded;
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // The include is bound immediately, so a failure inside ActionButtonsBinding.bind surfaces
      // before the later ids here are checked.
      ActionButtonsBinding binding_sheet = ActionButtonsBinding.bind(sheet);

      id = R.id.touchInterceptor;
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      id = R.id.sheetShadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.filteredContent;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the CoordinatorLayout cast comes last, so
      // missing children are reported before a wrong root type.
      return new FiltersBottomSheetBinding((CoordinatorLayout) rootView, toolbarView,
          binding_sheet, touchInterceptor, shadow, content);
    }
    // Only a break reaches here, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
