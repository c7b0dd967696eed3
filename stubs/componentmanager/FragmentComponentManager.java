// Stand-in for Hilt's dagger.hilt.android.internal.managers.FragmentComponentManager (getComponent,
// createContextWrapper, createInflaterContext, findActivity). The fragment component comes from its
// host activity's component, which builds it through FragmentComponentBuilderEntryPoint.
package componentmanager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import component.ComponentHolder;
import component.Preconditions;

public class FragmentComponentManager implements ComponentHolder {
    /** Implemented by the activity's component. */
    public interface FragmentComponentBuilderEntryPoint {
        Object fragmentComponent(Fragment fragment);
    }

    private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    Preconditions.checkState(fragment.getHost() != null,
                        "Hilt Fragments must be attached before creating the component.");
                    Activity activity = fragment.getActivity();
                    Preconditions.checkState(activity instanceof ComponentHolder,
                        "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: "
                            + (activity == null ? null : activity.getClass()));
                    Object parent = ((ComponentHolder) activity).getComponent();
                    component = ((FragmentComponentBuilderEntryPoint) parent).fragmentComponent(fragment);
                }
            }
        }
        return component;
    }

    /**
     * This ignores the fragment and returns a plain wrapper, while Hilt's wrapper holds the
     * fragment and releases it once the fragment is destroyed.
     */
    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        return new ContextWrapper(base);
    }

    /**
     * This also ignores the fragment, while Hilt's wrapper serves layout inflaters cloned from the
     * given one.
     */
    public static Context createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return new ContextWrapper(inflater.getContext());
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
