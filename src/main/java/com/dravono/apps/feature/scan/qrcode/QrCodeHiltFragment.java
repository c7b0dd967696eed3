/*
 * Ties a BaseViewModelFragment subclass to a FragmentComponentManager. Attaching creates a
 * ContextWrapper once, notes whether the host context was ready, and injects the fragment a single
 * time. The component manager is created lazily under a lock, and getComponent and inject share
 * it. getContext serves the wrapper in place of the host context, inflation runs through a context
 * built for this fragment, and view-model creation goes through ViewModelFactories with the
 * superclass factory as its base.
 */
package com.dravono.apps.feature.scan.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.base.BaseViewModelFragment;

import componentmanager.FragmentComponentManager;

import component.ComponentHolder;
import component.Preconditions;
import component.UnsafeCasts;
import contextcheck.ContextCheck;
import viewmodels.ViewModelFactories;

/**
 * Base for QrCodeScanFragment. inject casts UnsafeCasts.unsafeCast(this) to QrCodeScanFragment, so other
 * subclasses fail at that cast.
 */
public abstract class QrCodeHiltFragment<S, VM extends BaseViewModel<S>> extends BaseViewModelFragment<S, VM> implements ComponentHolder {
    /**
     * At most one manager is created. The volatile read lets the fast path in getComponentManager
     * skip the lock once the manager exists.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Created on first use and kept for the fragment's lifetime. getContext returns this wrapper,
     * not the host context.
     */
    private ContextWrapper componentContext;

    /**
     * Recorded alongside the wrapper and consulted only when super.getContext() is null, to decide
     * whether getContext returns null.
     */
    private boolean hiltContextAvailable;
    private boolean injected = false;

    /**
     * Both overloads may run for one attach, since the androidx Fragment's onAttach(Context)
     * forwards to onAttach(Activity) when there is a host activity. The second pass finds the
     * wrapper built and the injected flag set.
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
        // The condition holds when no wrapper exists yet or when FragmentComponentManager.findActivity(wrapper) is this activity.
        // Reattaching to another activity triggers the message below.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    /**
     * The null check makes this a one-time step. The wrapper and hiltContextAvailable are set
     * together from the same super.getContext() value.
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
                // The second null check, inside the lock, keeps concurrent first callers from
                // creating two managers.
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

    protected void inject() {
        if (!injected) {
            // Set before the cast and the call, so every later inject call skips the block.
            injected = true;
            ((QrCodeScanFragmentInjector)
                            getComponent())
                    .injectQrCodeScanFragment(UnsafeCasts.unsafeCast(this));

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
        // false, so it returns null. Once the wrapper exists and the flag is true, the wrapper is
        // returned even while super.getContext() is null.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in, and providers that name no factory use the
        // returned one.
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the context from FragmentComponentManager.createInflaterContext for every view this fragment inflates.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
