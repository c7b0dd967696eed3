/*
 * Binds an expandable text layout whose views are inflated straight into a caller's parent, so the
 * parent itself serves as the binding root. inflate attaches the layout to parent and then binds
 * against parent. The parent must hold an expand button and an expandable text view, or a
 * NullPointerException names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.ExpandableTextView;

public final class ExpandableTextBinding implements ViewBinding {
  /**
   * A plain View with no cast, because the root is whatever parent the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonUnderlined underlinedButton;

  @NonNull
  public final ExpandableTextView expandableText;

  private ExpandableTextBinding(@NonNull View rootView,
      @NonNull ButtonUnderlined underlinedButton, @NonNull ExpandableTextView expandableText) {
    this.rootView = rootView;
    this.underlinedButton = underlinedButton;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. No addView follows,
    // and the value inflate returns is not kept.
    inflater.inflate(LayoutIds.expandableText, parent);
    // Binding against parent finds the newly added children among its own.
    return bind(parent);
  }

  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = ViewIds.expandButton;
      ButtonUnderlined underlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButton == null) {
        break missingId;
      }

      id = ViewIds.expandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      return new ExpandableTextBinding(rootView, underlinedButton, expandableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
