/*
 * Sets its layout, renders view-model states and forwards start, resume, pause and stop to the
 * view model. The view model is called after super on the way up and before super on the way down.
 * Subscriptions given to addDisposable live until onDestroy.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * An activity that shows [getLayoutId] and renders each state of its view model. A layout with a
 * navigation host gets its graph through [configureNavGraph], started with [getActivityArgs].
 */
abstract class BaseViewModelActivity<S : ViewStateWithError, VM : BaseViewModel<S>> : AppCompatActivity() {

    val viewModel: VM by lazy { createViewModel() }

    private val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun render(state: S)

    /** The arguments for the first destination; the intent's extras unless overridden. */
    open fun getActivityArgs(): Bundle = intent.extras ?: Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        viewModel.viewStates.observe(this) { render(it) }
        viewModel.dispatchCreated()
    }

    /** Lets [block] change the navigation graph of the layout's host, then starts it with [getActivityArgs]. */
    fun configureNavGraph(block: (NavGraph) -> Unit) {
        // Throws NoSuchElementException unless a NavHostFragment is already among the activity's
        // fragments, so call this after setContentView, e.g. in a subclass's onCreate after
        // super.onCreate.
        val host = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val controller = host.navController
        // Reading graph throws IllegalStateException if the host has no graph yet, so the layout's
        // host must set one.
        val graph = controller.graph
        block(graph)
        // setGraph with arguments navigates to the changed graph's start destination with those
        // arguments.
        controller.setGraph(graph, getActivityArgs())
    }

    /** Keeps [disposable] until the activity is destroyed. */
    fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause(isChangingConfigurations)
        super.onPause()
    }

    override fun onStop() {
        viewModel.onStop(isChangingConfigurations, hasWindowFocus())
        super.onStop()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
