package com.dravono.apps.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodels.ViewModelFactories

/**
 * One per fragment: injects the fragment with what its [ActivityComponent] holds.
 */
class FragmentComponent(val activityComponent: ActivityComponent, val fragment: Fragment) :
    ViewModelFactories.FactoryEntryPoint {

    override fun viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        activityComponent.viewModelFactory(delegate)
}
