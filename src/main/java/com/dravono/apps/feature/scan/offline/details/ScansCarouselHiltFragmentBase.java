package com.dravono.apps.feature.scan.offline.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.carousel.CarouselFragment;
import com.dravono.apps.core.ui.base.carousel.CarouselPageFragment;

/**
 * Base for ScansCarouselFragment, whose pages are CarouselPageFragment instances. inject casts
 * xx.d_2.a(this) to ScansCarouselFragment, and another type throws there.
 */
public abstract class ScansCarouselHiltFragmentBase<T extends CarouselPageFragment<?,?>> extends CarouselFragment<T> implements xx.b_2 {

    /**
     * volatile, paired with componentLock, so a manager written by one thread is seen complete by
     * others.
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
        // inject is guarded by a flag, so being called from both onAttach overloads has no extra
        // effect.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // True on the first attach, or when vx.f_2.d of the saved wrapper is the activity now
        // attaching. Any other activity means the fragment outlived its host.
        xx.c_2.c(
            wrapper == null || vx.f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }


    private void ensureContextInitialized() {
        // The wrapper is created once and never replaced, even if the fragment attaches again.
        if (componentContext == null) {
            componentContext = vx.f_2.b(super.getContext(), this);
            // Read from the same superclass context the wrapper was built from.
            hiltContextAvailable = rx.a_2.a(super.getContext());
        }
    }

    public final vx.f_2 getComponentManager() {
        // The first null test avoids locking after setup. The second, under the lock, keeps
        // creation to one call.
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
        // Called at most once per instance, under componentLock.
        return new vx.f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag flips first, so an exception during injection is not retried on a later
            // attach.
            injected = true;
            ((ScansCarouselInjector)
                            b1())
                    .injectScansCarouselFragment((ScansCarouselFragment) xx.d_2.a(this));

        }
    }

    /** Returns the generated component. */
    @Override
    public final Object b1() {
        return getComponentManager().b1();
    }

    @Override
    public Context getContext() {
        // Null only when the superclass has no context and no hilt context was recorded. In every
        // other case the wrapper is returned.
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
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment use the context from vx.f_2.c rather than the original
        // inflater's.
        return inflater.cloneInContext(vx.f_2.c(inflater, this));
    }
}
