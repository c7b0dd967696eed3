/*
 * Gives the summary include a ViewBinding wrapper; the private constructor leaves bind as the sole
 * factory, and getRoot returns exactly the view passed in.
 */
package app.briledor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the calendar's summary include: a LinearLayout with no looked-up child.
 */
public final class IncludedSummaryBinding implements ViewBinding {
    /**
     * Set once, in the constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    private IncludedSummaryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedSummaryBinding bind(@NonNull View rootView) {
        // No child lookups exist to fail here, so a null root is rejected explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any class other than LinearLayout fails this cast with ClassCastException.
        return new IncludedSummaryBinding((LinearLayout) rootView);
    }
}
