// Stand-in for Hilt's dagger.hilt.android.internal.managers.ActivityComponentManager (getComponent =
// generatedComponent, getSavedStateHandleHolder). The activity component comes from the application's
// component, which builds it through ActivityComponentBuilderEntryPoint.
package componentmanager;

import android.app.Activity;

import component.ComponentHolder;
import component.Preconditions;

public class ActivityComponentManager implements ComponentHolder {
    /** Implemented by the application's component. */
    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent(Activity activity);
    }

    private final Activity activity;
    /**
     * This holder is new for each activity instance, while Hilt's comes from the retained
     * component and outlives configuration changes.
     */
    private final SavedStateHandleHolder savedStateHandleHolder = new SavedStateHandleHolder();
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    Preconditions.checkState(activity.getApplication() instanceof ComponentHolder,
                        "Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                            + activity.getApplication().getClass());
                    Object app = ((ComponentHolder) activity.getApplication()).getComponent();
                    // Hilt builds this from the activity-retained component, not the
                    // application's.
                    component = ((ActivityComponentBuilderEntryPoint) app).activityComponent(activity);
                }
            }
        }
        return component;
    }

    public SavedStateHandleHolder getSavedStateHandleHolder() {
        return savedStateHandleHolder;
    }
}
