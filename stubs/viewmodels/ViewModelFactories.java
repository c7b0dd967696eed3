// Stand-in for Hilt's dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
// (getActivityFactory / getFragmentFactory). The owner's component hands out the app's view-model
// factory, which falls back to the given default one.
package viewmodels;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentHolder;

public final class ViewModelFactories {
    /** Implemented by the activity and fragment components. */
    public interface FactoryEntryPoint {
        ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegate);
    }

    private ViewModelFactories() {}

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return ((FactoryEntryPoint) ((ComponentHolder) activity).getComponent()).viewModelFactory(delegate);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ((FactoryEntryPoint) ((ComponentHolder) fragment).getComponent()).viewModelFactory(delegate);
    }
}
