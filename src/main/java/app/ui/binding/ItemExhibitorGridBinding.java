/*
 * Binds the grid exhibitor item, one ExhibitorContentView under a CardView root. inflate builds
 * R.layout.item_exhibitor_grid and passes the root to bind, which resolves R.id.exhibitor_content
 * and casts the root. It uses the same content id as the constraint item and differs only in
 * layout and root type.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import render.ExhibitorContentView;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout item_exhibitor_grid: content. */
public final class ItemExhibitorGridBinding implements ViewBinding {
  private final CardView root;
  public final ExhibitorContentView content;

  private ItemExhibitorGridBinding(CardView root, ExhibitorContentView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  public static ItemExhibitorGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the card itself is
    // returned, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_exhibitor_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ItemExhibitorGridBinding bind(View rootView) {
    ExhibitorContentView content = requireView(rootView, R.id.exhibitor_content);
    // The lookup runs before the CardView cast, so a missing content view is reported ahead of a
    // wrong root type.
    return new ItemExhibitorGridBinding((CardView) rootView, content);
  }
}
