/*
 * Creates its view model lazily and runs its onCreated once in onCreate. It forwards start,
 * resume, pause and stop, passing the activity's configuration-change flag and this fragment's
 * focus.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View

/**
 * A [BaseFragment] with a view model: it renders each state the view model sets while the view
 * exists, and tells the view model about the fragment's lifecycle.
 */
abstract class BaseViewModelFragment<S, VM : BaseViewModel<S>> : BaseFragment() {

    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun render(state: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.dispatchCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner, so the observer goes with the view and a new
        // view gets the latest state again when it starts.
        viewModel.viewStates.observe(viewLifecycleOwner) { render(it) }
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
        viewModel.onPause(requireActivity().isChangingConfigurations)
        super.onPause()
    }

    override fun onStop() {
        viewModel.onStop(requireActivity().isChangingConfigurations, isFocused())
        super.onStop()
    }

    /** Whether this screen is the one the user looks at; pages of a carousel tell it apart. */
    protected open fun isFocused(): Boolean = true
}
