/*
 * Passes a lifecycle owner's start and stop events to CoreController, onStart to onForeground and
 * onStop to onBackground, and both do nothing unless the controller is running.
 */
package net.pelvevik.android.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Tells CoreController when the app process comes to the foreground or goes to the background. */
final class LifecycleObserver implements DefaultLifecycleObserver {
    private final CoreController coreController;

    LifecycleObserver(CoreController coreController) {
        this.coreController = coreController;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        coreController.onForeground();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        coreController.onBackground();
    }
}
