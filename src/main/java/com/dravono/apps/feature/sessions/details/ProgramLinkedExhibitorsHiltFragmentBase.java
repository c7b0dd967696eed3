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

/**
 * Base for ProgramLinkedExhibitorsFragment on ListFragment. inject casts xx.d_2.a(this) to that
 * type and fails for any other subclass.
 */
public abstract class ProgramLinkedExhibitorsHiltFragmentBase<T, S extends ListState<T>, VM extends ListViewModel<T, S>> extends ListFragment<T, S, VM> implements xx.b_2 {
    /**
     * volatile, paired with componentLock, for safe lazy creation across threads.
     */
    private volatile vx.f_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean hiltContextAvailable;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
          super.onAttach(context);
          ensureContextInitialized();
          // Both steps are guarded, so the two onAttach overloads never inject twice.
          inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // True for the first attach or when vx.f_2.d(wrapper) is this activity. A fragment
        // retained into another activity is reported.
        xx.c_2.c(
            wrapper == null || vx.f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    private void ensureContextInitialized() {
        // Set once and reused on every later attach.
        if (componentContext == null) {
            componentContext = vx.f_2.b(super.getContext(), this);
            // Determines whether getContext returns the wrapper or null once the superclass
            // context is gone.
            hiltContextAvailable = rx.a_2.a(super.getContext());
        }
    }

    /** Returns the generated component. */
    @Override
    public final Object b1() {
        return getComponentManager().b1();
    }

    public final vx.f_2 getComponentManager() {
        // The outer check avoids the lock after setup. The inner check keeps creation to a single
        // call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Null only when the superclass context is null and hiltContextAvailable is false.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        return ux.a_2.b(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    protected vx.f_2 createComponentManager() {
        // Runs at most once, under componentLock.
        return new vx.f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so repeated attaches or a throwing injector never re-inject.
            injected = true;
            ((ProgramLinkedExhibitorsFragmentInjector)
                            b1())
                    .injectProgramLinkedExhibitorsFragment((ProgramLinkedExhibitorsFragment) xx.d_2.a(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the context from vx.f_2.c for this fragment's views.
        return inflater.cloneInContext(vx.f_2.c(inflater, this));
    }
}
