/*
 * Keeps the latest screen state both in a field and in LiveData for its host. It takes the
 * lifecycle calls forwarded by BaseViewModelActivity or BaseViewModelFragment, and disposes the
 * subscriptions given to autoDispose when cleared. Hosts call dispatchCreated first, which runs
 * onCreated once. onResume calls refresh when shouldReloadOnResume says so.
 */
package com.dravono.apps.core.ui.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Holds the screen state [S]; its hosts render each state set here. Subscriptions given to
 * [autoDispose] end when the view model is cleared.
 */
abstract class BaseViewModel<S>() : ViewModel() {

    /**
     * Null when the no-argument constructor is used; dependencies and commonSchedulers then throw
     * IllegalStateException.
     */
    private var baseDependencies: BaseDependencies? = null

    constructor(dependencies: BaseDependencies) : this() {
        baseDependencies = dependencies
    }

    val dependencies: BaseDependencies
        get() = checkNotNull(baseDependencies) { "${javaClass.simpleName} has no BaseDependencies" }

    private val disposables = CompositeDisposable()
    private val states = MutableLiveData<S>()
    /**
     * Set at once even when the LiveData update is posted, so viewState returns the new state
     * before observers get it.
     */
    private var current: S? = null

    /** Where subscriptions do their background work. */
    val commonSchedulers: CommonSchedulers get() = CommonSchedulers(dependencies.backgroundScheduler)

    /** Turns errors into the messages a state shows. */
    val errorHandler = ErrorHandler()

    /** The analytics screen key of the screen showing this view model. */
    var trackingScreenType: String? = null

    /** A read-only screen changes nothing on the backend. */
    open val isReadOnly: Boolean = false
    private var created = false

    /** The states as they are set, for the host to observe. */
    val viewStates: LiveData<S> get() = states

    /** The last state set; throws before the first one. */
    val viewState: S
        get() = checkNotNull(current) { "${javaClass.simpleName} has no state yet" }

    var isResumed = false
        private set

    /** Sets the state; set from a background thread, it reaches the observers on the main thread. */
    fun setViewState(state: S) {
        current = state
        // On the main thread, observers get the state immediately. Otherwise postValue defers it,
        // and of several posts made before the main thread runs, only the last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) states.value = state else states.postValue(state)
    }

    fun updateViewState(state: S) {
        setViewState(state)
    }

    /** Sets the state that reports [throwable] and logs it. */
    fun updateViewState(state: S, throwable: Throwable) {
        Timber.e(throwable)
        setViewState(state)
    }

    fun autoDispose(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /** Called by the host once, when it first gets this view model. */
    fun dispatchCreated() {
        // Later calls do nothing, so onCreated runs at most once per instance.
        if (!created) {
            created = true
            onCreated()
        }
    }

    open fun onCreated() {
    }

    open fun refresh() {
    }

    open fun shouldReloadOnResume(): Boolean = false

    open fun onStart() {
    }

    open fun onResume() {
        isResumed = true
        // For example, with shouldReloadOnResume returning true, every return to the screen calls
        // refresh.
        if (shouldReloadOnResume()) {
            refresh()
        }
    }

    open fun onPause(isConfigurationChanging: Boolean) {
        isResumed = false
    }

    open fun onStop(isConfigurationChanging: Boolean, isFocused: Boolean) {
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
