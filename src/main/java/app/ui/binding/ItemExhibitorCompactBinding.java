/*
 * Binds the compact exhibitor row, an ExhibitorContentView and a separate bookmark button under a
 * LinearLayout root. inflate builds R.layout.item_exhibitor_compact and calls bind. bind resolves
 * both views, then hides the bookmark button inside the content view before returning. The hiding
 * happens once, at bind time, and nothing in this class shows that inner button again.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dravono.apps.core.ui.utils.SparkButton;
import render.ExhibitorContentView;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout item_exhibitor_compact: content, bookmarkButton. */
public final class ItemExhibitorCompactBinding implements ViewBinding {
  private final LinearLayout root;
  public final ExhibitorContentView content;
  public final SparkButton bookmarkButton;

  private ItemExhibitorCompactBinding(LinearLayout root, ExhibitorContentView content, SparkButton bookmarkButton) {
    this.root = root;
    this.content = content;
    this.bookmarkButton = bookmarkButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemExhibitorCompactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the row root, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_exhibitor_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ItemExhibitorCompactBinding bind(View rootView) {
    // Both lookups finish before any view is changed, so a layout missing either view throws
    // without hiding anything.
    ExhibitorContentView content = requireView(rootView, R.id.exhibitor_content);
    SparkButton bookmarkButton = requireView(rootView, R.id.exhibitor_bookmark);
    // The compact row has its own bookmark button beside the content, so the content's one stays hidden.
    content.getBinding().bookmarkButton.setVisibility(View.GONE);
    return new ItemExhibitorCompactBinding((LinearLayout) rootView, content, bookmarkButton);
  }
}
