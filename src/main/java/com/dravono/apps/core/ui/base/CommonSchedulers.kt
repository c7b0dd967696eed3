/*
 * Small helpers for view models: schedulers that all return the one background scheduler, error
 * messages for states, and the lifecycle calls pages forward.
 */
package com.dravono.apps.core.ui.base

import io.reactivex.rxjava3.core.Scheduler

/** The schedulers view models run their work on; both are the app's background scheduler. */
class CommonSchedulers(private val background: Scheduler) {
    fun io(): Scheduler = background
    fun computation(): Scheduler = background
}

/** Messages for errors shown in a screen state. */
class ErrorHandler {
    /**
     * Falls back to the class name, e.g. an IOException without a message gives "IOException".
     */
    fun messageFor(throwable: Throwable): String? = throwable.message ?: throwable.javaClass.simpleName

    fun notLoggedInMessage(): String? = "Please sign in to do this."
}

/** The lifecycle calls a page forwards to its view model. */
interface ViewModelLifecycleCallbacks {
    fun onStart()
    fun onResume()
    fun onPause(isConfigurationChanging: Boolean)
    fun onStop(isConfigurationChanging: Boolean, isFocused: Boolean)
}
