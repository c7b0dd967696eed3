/*
 * Ties a ListFragment subclass to a FragmentComponentManager for injection, context and view-model
 * creation. On attach, ensureContextInitialized builds a ContextWrapper once and notes whether the
 * host context was ready. inject then passes this fragment, cast to
 * ProgramLinkedExhibitorsFragment, to the component one time. The manager is created lazily under
 * componentLock. getContext returns the wrapper, and onGetLayoutInflater clones the inflater
 * around a context made for this fragment. The default view-model factory is wrapped by
 * ViewModelFactories.
 */
package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import list.ListFragment;
import list.ListState;
import list.ListViewModel;

import component.ComponentHolder;
import component.Preconditions;
import component.UnsafeCasts;
import componentmanager.FragmentComponentManager;
import contextcheck.ContextCheck;
import viewmodels.ViewModelFactories;

/**
 * Base for ProgramLinkedExhibitorsFragment on ListFragment. inject casts UnsafeCasts.unsafeCast(this) to that
 * type and fails for any other subclass.
 */
public abstract class ProgramLinkedExhibitorsHiltFragmentBase<T, S extends ListState<T>, VM extends ListViewModel<T, S>> extends ListFragment<T, S, VM> implements ComponentHolder {
    /**
     * Set once under componentLock. Being volatile lets the fast-path read skip the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * After its first assignment, getContext hands out this wrapper in place of the host context.
     */
    private ContextWrapper componentContext;

    /**
     * Decides, when super.getContext() is null, whether getContext returns null or the stored
     * wrapper.
     */
    private boolean hiltContextAvailable;
    private boolean injected = false;

    /**
     * Both overloads can run for a single attach, because the androidx Fragment's
     * onAttach(Context) calls onAttach(Activity) when there is a host activity. The null check and
     * the injected flag absorb the repeat.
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
        // True for the first attach or when FragmentComponentManager.findActivity(wrapper) is this activity. A fragment
        // retained into another activity is reported.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    /**
     * Only the first call does any work. It sets the wrapper and the flag from one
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
                // The second check prevents a second manager when two threads pass the first check
                // together.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Example: with no host and the flag still false, the result is null. After a ready attach
        // followed by a detach, the flag is true, so the stored wrapper is returned.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory, and the result becomes the default for providers
        // without their own factory.
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the component call, so no path injects twice.
            injected = true;
            ((ProgramLinkedExhibitorsFragmentInjector)
                            getComponent())
                    .injectProgramLinkedExhibitorsFragment((ProgramLinkedExhibitorsFragment) UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the context from FragmentComponentManager.createInflaterContext for this fragment's views.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
