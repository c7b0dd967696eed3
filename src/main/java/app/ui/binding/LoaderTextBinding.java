/*
 * Binds a ConstraintLayout root holding a loader and a primary and a secondary TextView. inflate
 * creates the tree detached, attaches it to the parent only when asked, and delegates to bind.
 * bind looks up the three children in a fixed order, and the labeled block leaves with missingId
 * set to the first child it cannot find. The method then throws a NullPointerException naming that
 * child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.DravonoLoader;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for layout_loader_text: a DravonoLoader and two text views, each required.
 */
public final class LoaderTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DravonoLoader loader;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private LoaderTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DravonoLoader loader, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText) {
    this.rootView = rootView;
    this.loader = loader;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.layout_loader_text, parent, false);
    // addView needs a non-null parent, so attachToParent true together with a null parent throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderTextBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    final int missingId;
    missingId: {
      // The checks run loader, then primaryText, then secondaryText; for example, if both text
      // views are absent, only primaryText is named in the exception.
      final DravonoLoader loader = ViewBindings.findChildViewById(rootView, ViewIds.loader);
      if (loader == null) {
        missingId = ViewIds.loader;
        break missingId;
      }
      final TextView primaryText = ViewBindings.findChildViewById(rootView, ViewIds.primaryText);
      if (primaryText == null) {
        missingId = ViewIds.primaryText;
        break missingId;
      }
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, ViewIds.secondaryText);
      if (secondaryText == null) {
        missingId = ViewIds.secondaryText;
        break missingId;
      }
      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root type would surface as a ClassCastException.
      return new LoaderTextBinding((ConstraintLayout) rootView, loader, primaryText, secondaryText);
    }
    // This is reached only through a break, so missingId is always assigned by this point;
    // getResourceName turns it into the name shown in the message.
    final String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
