/*
 * Creates its view model lazily on first use and paints itself with the default coloring in
 * onCreate. It then renders every state the view model's LiveData delivers while the activity is
 * started.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.theme.Coloring

/**
 * An activity with a view model: it renders each state the view model sets.
 */
abstract class BaseActivity<S : ViewStateWithError, VM : BaseViewModel<S>> : AppCompatActivity() {

    val viewModel: VM by lazy { createViewModel() }

    /** The colour of the toolbar's texts, from the last coloring applied. */
    var toolbarColor: Int = Coloring.DEFAULT.textColor
        private set

    abstract fun createViewModel(): VM

    abstract fun renderState(state: S)

    open fun applyColoring(coloring: Coloring) {
        toolbarColor = coloring.textColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyColoring(Coloring.DEFAULT)
        viewModel.viewStates.observe(this) { renderState(it) }
        // Runs after the observer is attached; dispatchCreated runs onCreated only once per view
        // model.
        viewModel.dispatchCreated()
    }
}
