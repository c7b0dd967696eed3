/*
 * Maps the requested view model class to a builder call on the sessions graph. Matching uses exact
 * class equality, so a subclass of a listed view model is not matched and goes to the delegate.
 */
package com.dravono.apps.di

import com.dravono.apps.feature.sessions.details.ProgramViewModel
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistViewModel
import com.dravono.apps.feature.sessions.details.SessionExhibitorsViewModel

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

    /**
     * The casts hold because each branch returns the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
        ProgramViewModel::class.java -> app.sessions.programViewModel() as T
        ProgramPlaylistViewModel::class.java -> app.sessions.playlistViewModel() as T
        SessionExhibitorsViewModel::class.java -> app.sessions.sessionExhibitorsViewModel() as T
        else -> delegate.create(modelClass, extras)
    }
}
