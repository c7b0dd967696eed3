// Stand-in for Hilt's dagger.hilt.android.internal.managers.SavedStateHandleHolder (obfuscated vx.g_2):
// b = isInvalid, c = setExtras, a = clear. It holds an activity's view-model creation extras
// from onCreate until onDestroy.
package vx;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class g_2 {
    private CreationExtras extras;

    public boolean b() {
        return extras == null;
    }

    public void c(CreationExtras extras) {
        this.extras = extras;
    }

    public void a() {
        extras = null;
    }
}
