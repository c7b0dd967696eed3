/*
 * View binding for item_miro_za: inflate creates the item and optionally adds it to the parent,
 * then bind looks up the label and the miroZa view. A failed lookup raises NullPointerException
 * naming the resource of the first view not found.
 */
package app.miroza.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.R;

/**
 * Binding for layout item_miro_za: a label and the map icon.
 */
public final class MiroZaItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final View miroZa;

  public static MiroZaItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, inflate returns the item root itself, which is what bind needs.
    View view = inflater.inflate(R.layout.item_miro_za, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  /** Private so the public API stays inflate alone; names the first missing view. */
  private static MiroZaItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view. With the
    // label found and miroZa absent, for example, the message names miroZa's resource.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.miroZa;
      View miroZa = ViewBindings.findChildViewById(rootView, id);
      if (miroZa == null) {
        break missingId;
      }

      return new MiroZaItemBinding((LinearLayout) rootView, label, miroZa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MiroZaItemBinding(LinearLayout root, TextView label, View miroZa) {
    this.rootView = root;
    this.label = label;
    this.miroZa = miroZa;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
