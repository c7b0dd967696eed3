package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.base.carousel.CarouselPageFragment;

/**
 * Base for ProgramFragment. injectMembers casts xx.d_2.a(this) to ProgramFragment and b1() to
 * SessionDetailsInjector, and either cast can throw.
 */
public abstract class SessionDetailsCarouselHiltBase<S, VM extends BaseViewModel<S>> extends CarouselPageFragment<S, VM> implements xx.b_2 {
    /**
     * volatile so the unlocked read in getComponentManager never sees a partly built manager.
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
        // Injection is flagged, so calling it from both onAttach overloads runs it once.
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Holds on first attach or when vx.f_2.d of the saved wrapper is this activity. Attaching
        // to a different activity is reported.
        xx.c_2.c(
            wrapper == null || vx.f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        injectMembers();
    }

    private void ensureContextInitialized() {
        // Created once. A later attach keeps the first wrapper, hence the activity check above.
        if (componentContext == null) {
            componentContext = vx.f_2.b(super.getContext(), this);
            // Lets getContext return the wrapper after the superclass context becomes null.
            hiltContextAvailable = rx.a_2.a(super.getContext());
        }
    }

    /** Returns the generated component. */
    @Override
    public final Object b1() {
        return getComponentManager().b1();
    }

    public final vx.f_2 getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still missing.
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
        // Null only when both the superclass context is null and hiltContextAvailable is false.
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
        // Called at most once, from inside the locked block.
        return new vx.f_2(this);
    }

    protected void injectMembers() {
        if (!injected) {
            // Marked first, so injection is not repeated on reattach or after an exception.
            injected = true;
            ((SessionDetailsInjector)
                            b1())
                    .injectSessionDetails((ProgramFragment) xx.d_2.a(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation here uses the context from vx.f_2.c instead of the superclass inflater's.
        return inflater.cloneInContext(vx.f_2.c(inflater, this));
    }
}
