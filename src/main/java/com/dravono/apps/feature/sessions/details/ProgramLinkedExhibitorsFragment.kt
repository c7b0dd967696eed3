/*
 * Lists the exhibitors linked to a session and handles the adapter's callbacks. The session id and
 * context from the arguments go to the view model in onCreate. Opening an exhibitor starts the
 * exhibitor screen at that index within the full list, and bookmark changes go to the view model.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorAdapter
import exhibitor.list.ExhibitorListItem
import state.UiState
import javax.inject.Inject
import routing.Navigator

/**
 * Program linked exhibitors are exhibitors linked with current program
 */
class ProgramLinkedExhibitorsFragment :
    ProgramLinkedExhibitorsHiltFragmentBase<ExhibitorListItem, UiState<ExhibitorListItem>, SessionExhibitorsViewModel>(),
    ExhibitorAdapter.ExhibitorAdapterCallbacks {

    @Inject
    lateinit var navigator: Navigator

    private val args: ProgramLinkedExhibitorsFragmentArgs by lazy { readArgs(this) }

    override fun createViewModel(): SessionExhibitorsViewModel {
        return ViewModelProvider(this).get(SessionExhibitorsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The session is set before super.onCreate runs, so the view model already knows its
        // session when the base class's onCreate work starts.
        viewModel.setSession(args.sessionId, args.sessionContext)

        super.onCreate(savedInstanceState)
    }

    private val exhibitorHelper = ExhibitorAdapter(this)

    override fun getAdapter(): ExhibitorAdapter = exhibitorHelper

    override fun onExhibitorOpened(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int) {
        // When the fragment has no context, nothing is started.
        context?.let { startActivity(navigator.createExhibitorsIntent(it, allExhibitors, index)) }
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        // Only the exhibitor is passed on; the isBookmarked value is not used.
        viewModel.toggleBookmark(exhibitor)
    }

    companion object {
        private fun readArgs(fragment: ProgramLinkedExhibitorsFragment): ProgramLinkedExhibitorsFragmentArgs =
            ProgramLinkedExhibitorsFragmentArgs.fromBundle(fragment.requireArguments())
    }
}
