/*
 * Ties a CarouselPageFragment subclass to a FragmentComponentManager. On attach,
 * ensureContextInitialized builds a ContextWrapper once, and injectMembers hands this fragment,
 * cast to ProgramFragment, to the component through SessionDetailsInjector a single time. The
 * manager is created lazily under componentLock and shared by getComponent. getContext returns the
 * wrapper instead of the host context, inflation is rebased on a context built for this fragment,
 * and ViewModelFactories supplies the default view-model factory.
 */
package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.base.carousel.CarouselPageFragment;

import component.ComponentHolder;
import component.Preconditions;
import component.UnsafeCasts;
import componentmanager.FragmentComponentManager;
import contextcheck.ContextCheck;
import viewmodels.ViewModelFactories;

/**
 * Base for ProgramFragment. injectMembers casts UnsafeCasts.unsafeCast(this) to ProgramFragment and getComponent() to
 * SessionDetailsInjector, and either cast can throw.
 */
public abstract class SessionDetailsCarouselHiltBase<S, VM extends BaseViewModel<S>> extends CarouselPageFragment<S, VM> implements ComponentHolder {
    /**
     * Created once by getComponentManager. volatile lets later reads skip the lock safely
     * published by that call.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Built on first use and kept, so every non-null result of getContext is this wrapper.
     */
    private ContextWrapper componentContext;

    /**
     * Read by getContext only when super.getContext() is null, to choose between null and the
     * wrapper.
     */
    private boolean hiltContextAvailable;
    private boolean injected = false;

    /**
     * The androidx Fragment calls onAttach(Activity) from onAttach(Context) when an activity hosts
     * it, so both overloads may run for one attach. The second run changes nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContextInitialized();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Holds on first attach or when FragmentComponentManager.findActivity of the saved wrapper is this activity. Attaching
        // to a different activity is reported.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        injectMembers();
    }

    /**
     * Runs once. The wrapper and the readiness flag are both derived from the same
     * super.getContext() value.
     */
    private void ensureContextInitialized() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = ContextCheck.isReady(super.getContext());
        }
    }

    /** Returns the generated component. */
    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Rechecked under the lock, so racing first callers end up sharing one
                    // manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so the result
        // is null. When the flag is true, the wrapper is returned even with no host.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory for providers created without their own factory.
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectMembers() {
        if (!injected) {
            // Flipped before the call, so later attaches skip injection.
            injected = true;
            ((SessionDetailsInjector)
                            getComponent())
                    .injectSessionDetails((ProgramFragment) UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation here uses the context from FragmentComponentManager.createInflaterContext instead of the superclass inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
