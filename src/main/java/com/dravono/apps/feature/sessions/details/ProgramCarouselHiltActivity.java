/*
 * Ties a BaseViewModelActivity subclass to an ActivityComponentManager for injection and retained
 * view-model state. The constructor adds a context listener whose callback runs inject once.
 * inject casts the lazily created component to ProgramCarouselActivityInjector and passes this
 * activity, cast to ProgramCarouselActivity. After super.onCreate, the SavedStateHandleHolder is
 * set up when the application is a ComponentHolder, and onDestroy clears it. Default view-model
 * creation goes through ViewModelFactories.
 */
package com.dravono.apps.feature.sessions.details;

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

/**
 * Only ProgramCarouselActivity passes the explicit cast in inject. Any other subclass gets a
 * ClassCastException there.
 */
public abstract class ProgramCarouselHiltActivity<S extends ViewStateWithError, VM extends BaseViewModel<S>> extends BaseViewModelActivity<S, VM> implements ComponentHolder {
    /**
     * Published once by getComponentManager. volatile makes the unlocked null check see a complete
     * object.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Ensures injection happens once per activity instance, however often the context listener
     * fires.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so subclasses must live in this package. The listener is registered before
     * any lifecycle callback.
     */
    ProgramCarouselHiltActivity() {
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
        // The holder is assigned only if the application implements ComponentHolder. setExtras receives the
        // extras only when its isInvalid() returns true.
        if (getApplication() instanceof ComponentHolder && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock, so threads that raced past the first check share
                // one manager.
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
            // Set before the component call, so later calls return at once.
            injected = true;
            ((ProgramCarouselActivityInjector)
                            getComponent())
                    .injectProgramCarouselActivity((ProgramCarouselActivity) UnsafeCasts.unsafeCast(this));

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
        // ViewModelFactories.getActivityFactory receives the superclass default factory, and its
        // result is used by providers without an explicit factory.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRetainedState();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null whenever initRetainedState skipped the assignment. clear() runs after super.onDestroy.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

}
