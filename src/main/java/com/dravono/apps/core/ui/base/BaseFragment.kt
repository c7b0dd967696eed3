/*
 * Takes its coloring from the theme of the context it attaches to and applies it when the view is
 * created. It also keeps view-scoped subscriptions and routes back presses. The back callback is
 * registered in onCreate against the fragment's own lifecycle. It is enabled only between onResume
 * and onPause, so a paused fragment never sees back presses.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.resolveColoring
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A fragment painted with one [Coloring]: [applyColoring] runs once its view exists and whenever a
 * new coloring is handed in. Subscriptions given to [addDisposable] end with the view. While the
 * fragment is resumed, back presses go to [handleBackPressed] first.
 */
abstract class BaseFragment : Fragment() {

    var coloring: Coloring = Coloring.DEFAULT
        private set

    private val viewDisposables = CompositeDisposable()

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (!handleBackPressed()) {
                // Not handled here: let the activity's default handling run.
                isEnabled = false
                // With this callback disabled, the dispatcher passes the press on to the next
                // callback or to the activity's default; left enabled, onBackPressed would call
                // back into this method again. It is then re-enabled only if the fragment is still
                // resumed.
                requireActivity().onBackPressed()
                isEnabled = isResumed
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coloring = context.resolveColoring()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyColoring(coloring)
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onPause() {
        backCallback.isEnabled = false
        super.onPause()
    }

    override fun onDestroyView() {
        // Using clear rather than dispose keeps the container usable for the subscriptions of the
        // next view.
        viewDisposables.clear()
        super.onDestroyView()
    }

    /** Paints the fragment with [coloring]; overrides call super first. */
    open fun applyColoring(coloring: Coloring) {
        this.coloring = coloring
    }

    /** Returns true when the back press was consumed here. */
    open fun handleBackPressed(): Boolean = false

    /** Keeps [disposable] until the view is destroyed, and returns it. */
    fun addDisposable(disposable: Disposable): Disposable {
        viewDisposables.add(disposable)
        return disposable
    }
}
