/*
 * Ties a plain AppCompatActivity subclass to an ActivityComponentManager that injects it and holds
 * its saved-state helper. A listener registered in the constructor calls inject once the
 * activity's context is available. inject casts the lazily built component to
 * OfflineQualificationFormActivityInjector and passes this activity in. onCreate prepares the
 * SavedStateHandleHolder when the application is a ComponentHolder, and onDestroy clears it. The
 * default view-model factory is routed through ViewModelFactories.
 */
package com.dravono.apps.feature.scan.offline.qualification;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentHolder;
import component.UnsafeCasts;
import componentmanager.ActivityComponentManager;
import componentmanager.SavedStateHandleHolder;
import viewmodels.ViewModelFactories;

public abstract class OfflineQualificationHiltActivity extends AppCompatActivity implements ComponentHolder {
    /**
     * Volatile and assigned once inside getComponentManager, so readers outside the lock see
     * either null or a complete manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes inject idempotent across repeated context-available callbacks.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Because the constructor is package-private, only classes in this package can subclass this
     * activity. The listener is added before any lifecycle callback can fire.
     */
    OfflineQualificationHiltActivity() {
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
        // savedStateHandleHolder is assigned only when the application implements ComponentHolder. The extras are
        // passed to setExtras only when its isInvalid() returns true.
        if (getApplication() instanceof ComponentHolder && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock, so a thread that waited for the lock reuses the
                // manager instead of building another.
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
            // Flipped before the component call, so any second inject call returns without doing
            // anything.
            injected = true;
            ((OfflineQualificationFormActivityInjector)
                            getComponent())
                    .injectOfflineQualificationFormActivity(UnsafeCasts.unsafeCast(this));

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
        // Wraps the superclass default factory through ViewModelFactories.getActivityFactory for
        // providers that do not pass their own factory.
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
        // Skipped when initRetainedState never assigned a helper, that is, when the application is
        // not a ComponentHolder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
