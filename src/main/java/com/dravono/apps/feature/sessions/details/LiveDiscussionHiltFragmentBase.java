package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseFragment;

/**
 * Base for LiveDiscussionFragment, built on BaseFragment. inject casts xx.d_2.a(this) to
 * LiveDiscussionFragment, so any other type throws there.
 */
public abstract class LiveDiscussionHiltFragmentBase extends BaseFragment implements xx.b_2 {
    /**
     * volatile so a manager published under componentLock is fully visible to unlocked readers.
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
          // Both calls are guarded, so running them from both onAttach overloads still injects
          // once.
          inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // True on first attach or when vx.f_2.d of the saved wrapper is this activity. A fragment
        // kept across activities is reported.
        xx.c_2.c(
            wrapper == null || vx.f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    private void ensureContextInitialized() {
        // Built once, so a later attach to a different activity would otherwise keep the old
        // wrapper.
        if (componentContext == null) {
            componentContext = vx.f_2.b(super.getContext(), this);
            hiltContextAvailable = rx.a_2.a(super.getContext());
        }
    }

    public final vx.f_2 getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected vx.f_2 createComponentManager() {
        return new vx.f_2(this);
    }

    /** Returns the generated component. */
    @Override
    public final Object b1() {
        return getComponentManager().b1();
    }

    protected void inject() {
        // The flag is set before injecting, so re-entry or a retry after an exception is a no-op.
        if (!injected) {
            injected = true;
            ((LiveDiscussionInjector)
                            b1())
                    .injectLiveDiscussionFragment((LiveDiscussionFragment) xx.d_2.a(this));

        }
    }

    @Override
    public Context getContext() {
        // Null only when the superclass context is null and hiltContextAvailable is false.
        // Otherwise the wrapper is returned, even after detach.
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

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation for this fragment goes through the context from vx.f_2.c.
        return inflater.cloneInContext(vx.f_2.c(inflater, this));
    }
}
