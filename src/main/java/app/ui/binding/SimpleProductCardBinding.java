/*
 * Wraps an inflated simple_product_card layout, a LinearLayout root with an image, two texts and a
 * SparkButton, as a ViewBinding. inflate creates the view detached, optionally adds it to parent,
 * and delegates to bind. bind resolves the four children through requireView in the order image,
 * name, description, tag button, so when several are missing the earliest in that order is
 * reported.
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

/** Binds layout simple_product_card: image, name, description, tagButton. */
public final class SimpleProductCardBinding implements ViewBinding {
  private final LinearLayout root;
  public final ImageView image;
  public final TextView name;
  public final TextView description;
  public final SparkButton tagButton;

  private SimpleProductCardBinding(LinearLayout root, ImageView image, TextView name, TextView description, SparkButton tagButton) {
    this.root = root;
    this.image = image;
    this.name = name;
    this.description = description;
    this.tagButton = tagButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SimpleProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_product_card, parent, false);
    // parent is used only on this path, so a null parent works when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static SimpleProductCardBinding bind(View rootView) {
    ImageView image = requireView(rootView, R.id.product_image);
    TextView name = requireView(rootView, R.id.product_name);
    TextView description = requireView(rootView, R.id.product_description);
    SparkButton tagButton = requireView(rootView, R.id.product_tag_button);
    // The root cast comes last, after every child has been found.
    return new SimpleProductCardBinding((LinearLayout) rootView, image, name, description, tagButton);
  }
}
