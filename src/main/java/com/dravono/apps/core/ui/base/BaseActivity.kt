package com.dravono.apps.core.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity with a view model: it renders each state the view model sets.
 */
abstract class BaseActivity<S : ViewStateWithError, VM : BaseViewModel<S>> : AppCompatActivity() {

    val viewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.viewStates.observe(this) { renderState(it) }
        viewModel.dispatchCreated()
    }
}
