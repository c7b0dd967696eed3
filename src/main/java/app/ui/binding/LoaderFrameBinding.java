/*
 * Binds a FrameLayout root that must contain one loader view. inflate builds the tree detached,
 * adds it to the parent only when attachToParent is true, and then calls bind. bind finds the
 * loader by id and throws a NullPointerException naming the id's resource when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.DravonoLoader;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for layout_loader_frame holding one required DravonoLoader.
 */
public final class LoaderFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DravonoLoader loader;

  private LoaderFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final DravonoLoader loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only provides layout params at this point; a true attachToParent with a null
    // parent fails on the addView call below.
    final View root = inflater.inflate(LayoutIds.layout_loader_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderFrameBinding bind(@NonNull final View rootView) {
    // The lookup searches below the root and returns null when no view with this id is found; a
    // view that has the id but is not the expected type fails with ClassCastException.
    final DravonoLoader loader = ViewBindings.findChildViewById(rootView, ViewIds.loader);
    if (loader == null) {
      final String missingId =
            rootView.getResources().getResourceName(ViewIds.loader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the loader check, so a missing loader is reported even when the
    // root is not a FrameLayout.
    return new LoaderFrameBinding((FrameLayout) rootView, loader);
  }
}
