/*
 * Binds the horizontal section layout. inflate builds the view tree and passes it to bind, which
 * looks up the list, header, icon and see-all views through requireView. Because requireView uses
 * findViewById, a root carrying one of these ids would count as that view.
 */
package databinding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout horizontal_section: recyclerView, headerText, iconImage, seeAllButton. */
public final class SectionBinding implements ViewBinding {
  private final LinearLayout root;
  public final RecyclerView recyclerView;
  public final TextView headerText;
  public final ImageView iconImage;
  public final TextView seeAllButton;

  /**
   * Private, so a binding exists only once every lookup in bind has succeeded.
   */
  private SectionBinding(LinearLayout root, RecyclerView recyclerView, TextView headerText, ImageView iconImage, TextView seeAllButton) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.iconImage = iconImage;
    this.seeAllButton = seeAllButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params to the root,
    // while the check below does the adding.
    View root = inflater.inflate(R.layout.horizontal_section, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static SectionBinding bind(View rootView) {
    // The return type sets the lookup's type, so a view of another class at an id fails with
    // ClassCastException.
    RecyclerView recyclerView = requireView(rootView, R.id.hsection_recycler);
    TextView headerText = requireView(rootView, R.id.hsection_header);
    ImageView iconImage = requireView(rootView, R.id.hsection_icon);
    TextView seeAllButton = requireView(rootView, R.id.hsection_see_all);
    // The cast runs after all lookups, so a root that is not a LinearLayout fails only once every
    // view has been found.
    return new SectionBinding((LinearLayout) rootView, recyclerView, headerText, iconImage, seeAllButton);
  }
}
