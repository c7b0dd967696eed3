package com.dravono.apps.feature.scan.offline.details;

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
 * Base for ScanDetailsFragment. injectMembers casts UnsafeCasts.unsafeCast(this) to that type, so any other
 * subclass fails there with ClassCastException.
 */
public abstract class ScanDetailsCarouselFragmentBase<S, VM extends BaseViewModel<S>> extends CarouselPageFragment<S, VM> implements ComponentHolder {
    /**
     * volatile so the unlocked read in getComponentManager never sees a half-built instance.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean hiltContextAvailable;

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
          super.onAttach(context);
          // Both steps are guarded, so running them from both onAttach overloads still builds one
          // wrapper and injects once.
          ensureContextInitialized();
          injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on the first attach, when there is no wrapper yet, or when FragmentComponentManager.findActivity(wrapper) is
        // this same activity. Attaching to a different activity is reported with the message
        // below.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        injectMembers();
    }

    private void ensureContextInitialized() {
        // Built at most once per instance. Later attaches reuse the first wrapper, which is why
        // onAttach(Activity) compares activities.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored with the wrapper so getContext can decide whether to keep returning it once
            // the superclass context is gone.
            hiltContextAvailable = ContextCheck.isReady(super.getContext());
        }
    }

    /** Returns the generated component. */
    @Override
    public final Object getComponent() {
      return getComponentManager().getComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer test skips the lock once the manager is set, and the
        // inner test stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public Context getContext() {
        // Returns null only if the superclass has no context and hiltContextAvailable is false.
        // Otherwise it returns the wrapper, building it if needed.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }

    protected void injectMembers() {
        // The flag is set before the call, so re-entry or a second attach never injects twice. If
        // the call throws, the flag stays true.
        if (!injected) {
            injected = true;
            ((ScanDetailsInjector) getComponent())
                    .injectScanDetailsFragment(UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone takes the context from FragmentComponentManager.createInflaterContext, so views inflated here see that context
        // instead of the superclass inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
