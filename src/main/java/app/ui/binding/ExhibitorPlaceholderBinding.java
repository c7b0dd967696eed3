/*
 * Binds a placeholder block made of a LinearLayout root and one placeholder view.
 * ItemExhibitorLoadingBinding and ItemExhibitorLoadingGridBinding both build it from the included
 * view they find by id.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds an included block: placeholder. */
public final class ExhibitorPlaceholderBinding implements ViewBinding {
  private final LinearLayout root;
  public final View placeholder;

  private ExhibitorPlaceholderBinding(LinearLayout root, View placeholder) {
    this.root = root;
    this.placeholder = placeholder;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ExhibitorPlaceholderBinding bind(View rootView) {
    View placeholder = requireView(rootView, R.id.exhibitor_placeholder);
    // The lookup runs before the cast, so a missing placeholder is reported ahead of a wrong root
    // type.
    return new ExhibitorPlaceholderBinding((LinearLayout) rootView, placeholder);
  }
}
