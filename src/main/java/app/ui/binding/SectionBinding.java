/*
 * Wraps an inflated program_section layout, a LinearLayout root holding a RecyclerView and two
 * TextViews, as a ViewBinding. inflate always inflates the layout detached and adds it to parent
 * only when attachToParent is true. It then hands the view to bind, which resolves the recycler,
 * header and see-more views through requireView in that order and casts the root.
 */
package app.ui.binding;

import static databinding.RequiredViews.requireView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dravono.apps.R;

/** Binds layout program_section: recyclerView, header, seeMoreButton. */
public final class SectionBinding implements ViewBinding {
  private final LinearLayout root;
  public final RecyclerView recyclerView;
  public final TextView header;
  public final TextView seeMoreButton;

  private SectionBinding(LinearLayout root, RecyclerView recyclerView, TextView header, TextView seeMoreButton) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.header = header;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is the layout's own root, never
    // parent, so bind always gets the LinearLayout. parent is only dereferenced when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.program_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static SectionBinding bind(View rootView) {
    RecyclerView recyclerView = requireView(rootView, R.id.section_recycler);
    TextView header = requireView(rootView, R.id.section_header);
    TextView seeMoreButton = requireView(rootView, R.id.section_see_more);
    // The root is cast only after the three lookups, so a missing child is reported even when the
    // root has the wrong type.
    return new SectionBinding((LinearLayout) rootView, recyclerView, header, seeMoreButton);
  }
}
