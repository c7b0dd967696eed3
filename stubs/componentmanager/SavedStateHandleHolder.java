// Stand-in for Hilt's dagger.hilt.android.internal.managers.SavedStateHandleHolder (isInvalid, setExtras,
// clear). It holds an activity's view-model creation extras from onCreate until onDestroy.
package componentmanager;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHandleHolder {
    private CreationExtras extras;

    public boolean isInvalid() {
        return extras == null;
    }

    public void setExtras(CreationExtras extras) {
        this.extras = extras;
    }

    public void clear() {
        extras = null;
    }
}
