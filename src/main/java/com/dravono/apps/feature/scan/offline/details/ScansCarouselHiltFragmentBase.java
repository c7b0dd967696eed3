/*
 * Ties a CarouselFragment subclass to a FragmentComponentManager that injects it and shapes its
 * context. Either onAttach overload builds a ContextWrapper once, records whether the host context
 * was ready, and calls inject, which runs a single time per instance. getContext returns that
 * wrapper instead of the raw host context, and onGetLayoutInflater makes inflation use a context
 * derived from this fragment. View models without an explicit factory go through
 * ViewModelFactories. The component manager is created lazily behind a lock and shared by
 * getComponent and inject.
 */
package com.dravono.apps.feature.scan.offline.details;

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
 * Base for ScansCarouselFragment, whose pages are CarouselPageFragment instances. inject casts
 * UnsafeCasts.unsafeCast(this) to ScansCarouselFragment, and another type throws there.
 */
public abstract class ScansCarouselHiltFragmentBase<T extends CarouselPageFragment<?,?>> extends CarouselFragment<T> implements ComponentHolder {

    /**
     * Created at most once by getComponentManager. It is volatile so the unlocked read in the fast
     * path sees a fully published manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Built on the first ensureContextInitialized call and never replaced, so getContext keeps
     * returning the wrapper made for the first host.
     */
    private ContextWrapper componentContext;

    /**
     * Read only by getContext. It stays false until ensureContextInitialized runs, which makes
     * getContext return null for a fragment that was never attached.
     */
    private boolean hiltContextAvailable;

    private boolean injected = false;

    /**
     * For one attach, both overloads can run, because the androidx Fragment's onAttach(Context)
     * also calls onAttach(Activity) when the host has an activity. The null check in
     * ensureContextInitialized and the injected flag turn the second pass into a no-op.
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
        // True on the first attach, or when FragmentComponentManager.findActivity of the saved wrapper is the activity now
        // attaching. Any other activity means the fragment outlived its host.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }


    /**
     * The wrapper and the readiness flag are set together, and only on the first call. Later calls
     * keep both values, even after a new attach.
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
                // Rechecks under the lock, so two threads that both saw null still create only one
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

    protected void inject() {
        if (!injected) {
            // Set before the component call, so a later attach or a re-entrant call never injects
            // twice.
            injected = true;
            ((ScansCarouselInjector)
                            getComponent())
                    .injectScansCarouselFragment(UnsafeCasts.unsafeCast(this));

        }
    }

    /** Returns the generated component. */
    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and hiltContextAvailable is false, so
        // null is returned. After a detach with the flag true, the condition fails and the stored
        // wrapper is returned instead.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // This fragment and the superclass default factory go to
        // ViewModelFactories.getFragmentFactory. The returned factory is used by providers created
        // without their own factory.
        return ViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the context from FragmentComponentManager.createInflaterContext rather than the original
        // inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
