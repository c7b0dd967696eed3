// Stand-in for Hilt's dagger.hilt.android.internal.managers.ActivityComponentManager (obfuscated vx.a_2):
// getComponent = generatedComponent (b1 in the code's obfuscated form), b = getSavedStateHandleHolder.
// The activity component comes from the application's component, which builds it through
// ActivityComponentBuilderEntryPoint.
package vx;

import android.app.Activity;

import component.ComponentHolder;
import component.Preconditions;

public class a_2 implements ComponentHolder {
    /** Implemented by the application's component. */
    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent(Activity activity);
    }

    private final Activity activity;
    private final g_2 savedStateHandleHolder = new g_2();
    private volatile Object component;

    public a_2(Activity activity) {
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
                    component = ((ActivityComponentBuilderEntryPoint) app).activityComponent(activity);
                }
            }
        }
        return component;
    }

    public g_2 b() {
        return savedStateHandleHolder;
    }
}
