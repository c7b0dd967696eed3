/*
 * Wraps the root of the sheet header include so callers can treat it as a ViewBinding; bind is the
 * only way to get an instance.
 */
package app.briledor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the calendar's sheet header include: a LinearLayout with no looked-up child.
 */
public final class IncludedSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private IncludedSheetBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Always the same view that was given to bind.
        return rootView;
    }

    @NonNull
    public static IncludedSheetBinding bind(@NonNull View rootView) {
        // No child lookups exist to fail here, so a null root is rejected explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new IncludedSheetBinding((LinearLayout) rootView);
    }
}
