/*
 * Binds the constraint-based exhibitor item, one ExhibitorContentView under a ConstraintLayout
 * root. inflate builds R.layout.item_exhibitor_constraint and passes the root to bind, which
 * resolves R.id.exhibitor_content and casts the root. Unlike the compact row, it leaves the
 * content view's own bookmark button as it is.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import render.ExhibitorContentView;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout item_exhibitor_constraint: content. */
public final class ItemExhibitorConstraintBinding implements ViewBinding {
  private final ConstraintLayout root;
  public final ExhibitorContentView content;

  private ItemExhibitorConstraintBinding(ConstraintLayout root, ExhibitorContentView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemExhibitorConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the item root is
    // returned, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_exhibitor_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ItemExhibitorConstraintBinding bind(View rootView) {
    ExhibitorContentView content = requireView(rootView, R.id.exhibitor_content);
    // The cast follows the lookup, so a missing content view is reported before a wrong root type.
    return new ItemExhibitorConstraintBinding((ConstraintLayout) rootView, content);
  }
}
