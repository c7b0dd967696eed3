/*
 * Builds its view model from the app's exhibitors graph, which it reaches by casting the
 * application's component to AppComponent. It then initialises the view model with the list
 * context and view id from its arguments and a new filter communicator. That communicator is also
 * stored in the base's filterCommunicator, so the filter sheet and the view model share it. The
 * rows live in a child fragment that reads this same view model.
 */
package com.dravono.apps.feature.exhibitors.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.filter.FilterCommunicator
import app.ui.filter.FiltersBottomSheetFragment
import com.dravono.apps.R
import com.dravono.apps.di.AppComponent
import component.ComponentHolder
import exhibitor.list.ExhibitorListItem

/**
 * The exhibitors of a list view under its filter sheet; the list itself is
 * [ExhibitorsListContentFragment], fed by this screen's view model.
 */
class ExhibitorsListFragment :
    FiltersBottomSheetFragment<ExhibitorsListState<ExhibitorListItem>, ExhibitorsListViewModel>() {

    override fun createViewModel(): ExhibitorsListViewModel {
        val args = requireArguments()
        val communicator = FilterCommunicator().also { filterCommunicator = it }
        // The application must be a ComponentHolder whose component is an AppComponent, or these
        // casts throw.
        val app = (requireActivity().application as ComponentHolder).component as AppComponent
        return app.exhibitors.exhibitorsListViewModel().apply {
            initialize(
                args.getSerializable(ARG_CONTEXT) as ExhibitorListContext,
                requireNotNull(args.getString(ARG_VIEW_ID)),
                communicator,
            )
        }
    }

    override fun createContentFragment(): Fragment = ExhibitorsListContentFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = getString(R.string.exhibitorsTitle)
    }

    override fun render(state: ExhibitorsListState<ExhibitorListItem>) {
    }

    companion object {
        private const val ARG_CONTEXT = "listContext"
        private const val ARG_VIEW_ID = "viewId"

        /**
         * The argument keys here are the same ones createViewModel reads back.
         */
        fun newInstance(listContext: ExhibitorListContext, viewId: String) = ExhibitorsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CONTEXT, listContext)
                putString(ARG_VIEW_ID, viewId)
            }
        }
    }
}
