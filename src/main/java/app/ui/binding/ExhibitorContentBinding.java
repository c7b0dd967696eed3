/*
 * Resolves the five views of an exhibitor content block (logo, name, company, type and bookmark
 * button) under a LinearLayout root. bind fetches each through requireView in field order and
 * passes them to the private constructor, so every public field is set once and never reassigned.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dravono.apps.core.ui.utils.SparkButton;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds an included block: logo, name, company, type, bookmarkButton. */
public final class ExhibitorContentBinding implements ViewBinding {
  private final LinearLayout root;
  public final ImageView logo;
  public final TextView name;
  public final TextView company;
  public final TextView type;
  public final SparkButton bookmarkButton;

  private ExhibitorContentBinding(LinearLayout root, ImageView logo, TextView name, TextView company, TextView type, SparkButton bookmarkButton) {
    this.root = root;
    this.logo = logo;
    this.name = name;
    this.company = company;
    this.type = type;
    this.bookmarkButton = bookmarkButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static ExhibitorContentBinding bind(View rootView) {
    ImageView logo = requireView(rootView, R.id.ex_logo);
    TextView name = requireView(rootView, R.id.ex_name);
    TextView company = requireView(rootView, R.id.ex_company);
    TextView type = requireView(rootView, R.id.ex_type);
    SparkButton bookmarkButton = requireView(rootView, R.id.ex_bookmark);
    // The root cast runs after all five lookups, so a layout missing a child fails on that child
    // before a wrong root type can raise ClassCastException.
    return new ExhibitorContentBinding((LinearLayout) rootView, logo, name, company, type, bookmarkButton);
  }
}
