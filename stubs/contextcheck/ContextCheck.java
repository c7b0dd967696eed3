// Stand-in for Hilt's dagger.hilt.android.flags.FragmentGetContextFix (isFragmentGetContextFixDisabled),
// which the code also names rx.a_2. No app sets that flag, so the fix stays on: a detached Hilt
// fragment's getContext() returns null, as a plain fragment's does.
package contextcheck;

import android.content.Context;

public final class ContextCheck {
    private ContextCheck() {}

    public static boolean isReady(Context context) {
        return false;
    }
}
