package com.dravono.apps.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates the app's view models with their dependencies from [app]; any other class goes to
 * [delegate], the owner's default factory.
 */
class AppViewModelFactory(
    private val app: AppComponent,
    private val delegate: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        delegate.create(modelClass, extras)
}
