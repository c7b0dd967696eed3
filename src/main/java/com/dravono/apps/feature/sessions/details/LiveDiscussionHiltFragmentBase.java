/*
 * Ties a BaseFragment subclass to a FragmentComponentManager that supplies its dependencies and
 * context. Each onAttach overload builds the ContextWrapper on its first run and then calls
 * inject, which runs only once and passes this fragment, cast to LiveDiscussionFragment, to the
 * component. The manager is created lazily under componentLock. getContext prefers the wrapper
 * over the host context. Inflation uses a context derived from this fragment, and
 * ViewModelFactories wraps the default view-model factory.
 */
package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseFragment;

import component.ComponentHolder;
import component.Preconditions;
import component.UnsafeCasts;
import componentmanager.FragmentComponentManager;
import contextcheck.ContextCheck;
import viewmodels.ViewModelFactories;

/**
 * Base for LiveDiscussionFragment, built on BaseFragment. inject casts UnsafeCasts.unsafeCast(this) to
 * LiveDiscussionFragment, so any other type throws there.
 */
public abstract class LiveDiscussionHiltFragmentBase extends BaseFragment implements ComponentHolder {
    /**
     * Volatile so that, once getComponentManager has published it, readers can skip the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Assigned once in ensureContextInitialized. Every non-null result of getContext is this
     * wrapper.
     */
    private ContextWrapper componentContext;

    /**
     * Stays false until the wrapper is built. getContext uses it to decide whether to return null
     * when the host context is gone.
     */
    private boolean hiltContextAvailable;
    private boolean injected = false;

    /**
     * The androidx Fragment's onAttach(Context) also invokes onAttach(Activity) when the host has
     * an activity, so both overloads can run for one attach. Their repeated steps become no-ops on
     * the second pass.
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
        // True on first attach or when FragmentComponentManager.findActivity of the saved wrapper is this activity. A fragment
        // kept across activities is reported.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    /**
     * Runs its body only while componentContext is null. Later calls, including those from
     * getContext, change nothing.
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
                // Rechecked after taking the lock, so only the first thread through creates the
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Returns the generated component. */
    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set before injection, so no later call injects again.
            injected = true;
            ((LiveDiscussionInjector)
                            getComponent())
                    .injectLiveDiscussionFragment((LiveDiscussionFragment) UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so the result
        // is null. After a detach that follows a ready attach, the flag is true and the stored
        // wrapper comes back.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped, and the result serves providers created
        // without their own factory.
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation for this fragment goes through the context from FragmentComponentManager.createInflaterContext.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
