/*
 * Base fragment that wires the screen into a dependency component before use. On attach, it
 * creates a wrapped context, lazily builds one FragmentComponentManager, and injects itself once
 * by casting the component to CropCardInjector. getContext, the layout inflater and the view model
 * factory then all go through that component machinery. The injected flag and the build-once
 * wrapper keep repeated attaches from injecting or wrapping again.
 */
package app.scan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.core.ui.base.BaseFragment;

import contextcheck.ContextCheck;

import componentmanager.FragmentComponentManager;

import component.ComponentHolder;
import component.Preconditions;
import component.UnsafeCasts;

import viewmodels.ViewModelFactories;

public abstract class HiltCropCardFragment extends BaseFragment
    implements ComponentHolder {

    private ContextWrapper contextWrapper;
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();

        injectIfNeeded();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // A wrapper from an earlier attach is accepted only if it leads back to the same activity;
        // attaching to a different activity fails the state check.
        boolean contextWrapperValid = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(contextWrapperValid,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");

        initContextWrapper();

        injectIfNeeded();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only on the first call. contextReady captures the check at that moment, and
            // getContext relies on it when no context is attached.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = ContextCheck.isReady(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock makes createComponentManager run once even when several
        // first calls arrive together.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so a second onAttach or a re-entrant call does not
        // inject twice. The component must implement CropCardInjector for the cast to succeed.
        if (!injected) {
            injected = true;
            ((CropCardInjector) getComponent()).injectCropCard(UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Without an attached context, the wrapper is only handed out when the context check allows it.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
    }
}
