// Stand-in for androidx.viewbinding.ViewBinding (the ViewBinding library, not served here): the
// one method the bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
