/*
 * Ties a CarouselFragment subclass to a FragmentComponentManager. Attaching builds a
 * ContextWrapper once, records whether the host context was ready, and calls inject. inject passes
 * this fragment, cast to ProgramCarouselFragment, to the component a single time. The manager is
 * created lazily under a lock and reused by getComponent. getContext returns the wrapper,
 * inflation uses a context built for this fragment, and view models default to a factory from
 * ViewModelFactories.
 */
package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.carousel.CarouselFragment;
import com.dravono.apps.core.ui.base.carousel.CarouselPageFragment;

import component.ComponentHolder;
import component.Preconditions;
import component.UnsafeCasts;
import componentmanager.FragmentComponentManager;
import contextcheck.ContextCheck;
import viewmodels.ViewModelFactories;

/**
 * T is the page fragment type of the carousel. Only ProgramCarouselFragment passes the explicit
 * cast in inject.
 */
public abstract class ProgramCarouselHiltFragmentBase<T extends CarouselPageFragment<?, ?>> extends CarouselFragment<T> implements ComponentHolder {
    /**
     * Created once. The volatile field lets later callers skip the lock entirely.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * The same wrapper is returned by getContext for the whole life of the fragment once it is
     * built.
     */
    private ContextWrapper componentContext;

    /**
     * Only getContext reads it, and only when super.getContext() is null, to choose between null
     * and the stored wrapper.
     */
    private boolean hiltContextAvailable;

    private boolean injected = false;

    /**
     * In androidx, onAttach(Context) also calls onAttach(Activity) when an activity hosts the
     * fragment, so both overloads can run for one attach. The repeated steps do nothing the second
     * time.
     */
    @Override
    public void onAttach(Context context) {
          super.onAttach(context);
          ensureContextInitialized();
          inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes when there is no wrapper yet or when FragmentComponentManager.findActivity(wrapper) is the attaching activity.
        // A retained fragment moved to a new activity fails it.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    /**
     * One-time setup. The wrapper and the flag come from the same super.getContext() value and are
     * not updated afterwards.
     */
    private void ensureContextInitialized() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = ContextCheck.isReady(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock, so concurrent first calls produce a single manager.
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so injection never repeats.
            injected = true;
            ((ProgramCarouselInjector)
                            getComponent())
                    .injectProgramCarouselFragment((ProgramCarouselFragment) UnsafeCasts.unsafeCast(this));

        }
    }

    /** Returns the generated component. */
    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public Context getContext() {
        // Example: an unattached fragment has super.getContext() null and hiltContextAvailable
        // false, so getContext returns null. With the flag true, the stored wrapper is returned
        // even when the host context is null.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed to ViewModelFactories.getFragmentFactory, which
        // supplies the default for providers.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment use the context from FragmentComponentManager.createInflaterContext.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
