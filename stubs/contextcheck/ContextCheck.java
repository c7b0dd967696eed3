// Stand-in for Hilt's dagger.hilt.android.flags.FragmentGetContextFix (isFragmentGetContextFixDisabled).
// No app sets that flag, so the fix stays on: a detached Hilt fragment's getContext() returns null,
// as a plain fragment's does.
package contextcheck;

import android.content.Context;

public final class ContextCheck {
    private ContextCheck() {}

    /**
     * The context is ignored here, while Hilt reads the flag through the application.
     */
    public static boolean isReady(Context context) {
        return false;
    }
}
