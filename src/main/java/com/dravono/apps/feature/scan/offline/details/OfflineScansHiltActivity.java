/*
 * Ties a BaseViewModelActivity subclass to a component manager that supplies its dependencies and
 * view-model state. The constructor registers a context listener, so inject runs once when the
 * context becomes available. inject asks the lazily created ActivityComponentManager for its
 * component and passes this activity to it. onCreate then sets up the SavedStateHandleHolder when
 * the application is a ComponentHolder, and onDestroy clears it. View models without an explicit
 * factory are built through ViewModelFactories.
 */
package com.dravono.apps.feature.scan.offline.details;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.base.BaseViewModelActivity;
import com.dravono.apps.core.ui.base.ViewStateWithError;

import component.ComponentHolder;
import component.UnsafeCasts;
import componentmanager.ActivityComponentManager;
import componentmanager.SavedStateHandleHolder;
import viewmodels.ViewModelFactories;

public abstract class OfflineScansHiltActivity<S extends ViewStateWithError, VM extends BaseViewModel<S>> extends BaseViewModelActivity<S, VM> implements ComponentHolder {
    /**
     * Created at most once by getComponentManager. It is volatile so that the unlocked first read
     * sees a manager another thread has already published.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject, so repeated context callbacks inject this instance only once.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The constructor is package-private, so only classes in this package can extend this
     * activity. The listener is registered here, before any lifecycle callback, so it is in place
     * when the context first becomes available.
     */
    OfflineScansHiltActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            }
        );
    }

    private void initRetainedState() {
        // The assignment sits inside the condition, so savedStateHandleHolder is set only when the
        // application implements ComponentHolder. Its isInvalid() result then decides whether setExtras
        // receives the creation extras.
        if (getApplication() instanceof ComponentHolder && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check runs under the lock. A thread that waited on componentLock
                // finds the manager the other thread just built and does not create a second one.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to change the behavior.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void
    inject() {
        if (!injected) {
            // The flag is set before the component call, so any later or re-entrant inject skips
            // the whole block.
            injected = true;
            ((OfflineScansActivityInjector)
                            getComponent())
                    .injectOfflineScansActivity(UnsafeCasts.unsafeCast(this));

        }
    }

    /** Returns the generated component. */
    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // Hands this activity and the superclass default factory to
        // ViewModelFactories.getActivityFactory. Providers created from this activity without
        // their own factory use the returned factory.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained state is prepared only after super.onCreate has returned. It depends on
        // getComponentManager, which creates the manager on first use if inject has not already
        // done so.
        initRetainedState();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a ComponentHolder, because initRetainedState skips the
        // assignment in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
