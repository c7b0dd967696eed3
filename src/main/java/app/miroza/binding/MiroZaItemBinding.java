package app.miroza.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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
    View view = inflater.inflate(R.layout.item_miro_za, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new MiroZaItemBinding((LinearLayout) view, view.findViewById(R.id.label),
        view.findViewById(R.id.miroZa));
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
