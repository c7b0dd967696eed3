package com.dravono.apps.feature.scan.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.base.BaseViewModelFragment;

import vx.f_2;

/**
 * Base for QrCodeScanFragment. inject casts xx.d_2.a(this) to QrCodeScanFragment, so other
 * subclasses fail at that cast.
 */
public abstract class QrCodeHiltFragment<S, VM extends BaseViewModel<S>> extends BaseViewModelFragment<S, VM> implements xx.b_2 {
    /**
     * volatile so the double-checked read in getComponentManager publishes a fully constructed
     * instance.
     */
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean hiltContextAvailable;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
          super.onAttach(context);
          ensureContextInitialized();
          // Safe to repeat: both the wrapper setup and the injection run at most once.
          inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds when no wrapper exists yet or when f_2.d(wrapper) is this activity.
        // Reattaching to another activity triggers the message below.
        xx.c_2.c(
            wrapper == null || f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        ensureContextInitialized();
        inject();
    }

    private void ensureContextInitialized() {
        // Kept for the life of the fragment. A second attach reuses this wrapper.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            // Lets getContext keep returning the wrapper when the superclass context is null.
            hiltContextAvailable = rx.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        // The unlocked check is the fast path. The locked recheck prevents a duplicate manager
        // when two threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Marked before the call, so injection is attempted at most once, even if it throws.
            injected = true;
            ((QrCodeScanFragmentInjector)
                            b1())
                    .injectQrCodeScanFragment((QrCodeScanFragment) xx.d_2.a(this));

        }
    }

    /** Returns the generated component. */
    @Override
    public final Object b1() {
        return getComponentManager().b1();
    }

    @Override
    public Context getContext() {
        // Returns null only when both the superclass context is null and hiltContextAvailable is
        // false.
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
        // The cloned inflater uses the context from f_2.c for every view this fragment inflates.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
