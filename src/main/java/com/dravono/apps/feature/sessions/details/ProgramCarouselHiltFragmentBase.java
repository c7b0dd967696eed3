package com.dravono.apps.feature.sessions.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.carousel.CarouselFragment;
import com.dravono.apps.core.ui.base.carousel.CarouselPageFragment;

/**
 * Base for ProgramCarouselFragment, whose pages are CarouselPageFragment instances. The cast in
 * inject fails for any other subclass.
 */
public abstract class ProgramCarouselHiltFragmentBase<T extends CarouselPageFragment<?, ?>> extends CarouselFragment<T> implements xx.b_2 {
    /**
     * volatile so the double-checked read in getComponentManager sees a complete object.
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
          // Guarded by componentContext and injected, so both onAttach overloads can call these
          // without repeating work.
          inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes when there is no wrapper yet or when vx.f_2.d(wrapper) is the attaching activity.
        // A retained fragment moved to a new activity fails it.
        xx.c_2.c(
            wrapper == null || vx.f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    private void ensureContextInitialized() {
        // The wrapper is fixed at first attach and reused afterwards.
        if (componentContext == null) {
            componentContext = vx.f_2.b(super.getContext(), this);
            // Taken from the same superclass context, so getContext can keep answering after
            // detach.
            hiltContextAvailable = rx.a_2.a(super.getContext());
        }
    }

    public final vx.f_2 getComponentManager() {
        // The second null test inside the lock stops a racing thread from creating another
        // manager.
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
    protected vx.f_2 createComponentManager() {
        // Invoked at most once, while componentLock is held.
        return new vx.f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag flips before injection, so the injection never runs twice, even if it
            // throws.
            injected = true;
            ((ProgramCarouselInjector)
                            b1())
                    .injectProgramCarouselFragment((ProgramCarouselFragment) xx.d_2.a(this));

        }
    }

    /** Returns the generated component. */
    @Override
    public final Object b1() {
        return getComponentManager().b1();
    }

    @Override
    public Context getContext() {
        // Returns null only when the superclass context is null and hiltContextAvailable is false.
        // Otherwise it builds or returns the wrapper.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        ensureContextInitialized();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        return ux.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment use the context from vx.f_2.c.
        return inflater.cloneInContext(vx.f_2.c(inflater, this));
    }
}
