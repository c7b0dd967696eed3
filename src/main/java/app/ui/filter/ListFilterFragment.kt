/*
 * Builds the filter panel in code as a vertical LinearLayout with a search bar above a
 * RecyclerView of filters. Its view model is created already bound to the FilterCommunicator of
 * the parent FiltersBottomSheetFragment. Search input, filter changes and resets go to the view
 * model, and each rendered state refills the adapter. Three callback properties let an owner react
 * to collapse, toggle and reset; each call is skipped while it is null.
 */
package app.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModelFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.filter.adapter.FilterAdapter
import un.ColoringManager

/**
 * The filter panel inside a [FiltersBottomSheetFragment]: a search field and the sheet's filters,
 * each change sent on through the sheet's [FilterCommunicator]. A touch on the content outside the
 * sheet collapses it.
 */
class ListFilterFragment : BaseViewModelFragment<FilterState, FilterViewModel>() {

    var onCollapseRequest: (() -> Unit)? = null
    var onToggleRequest: (() -> Boolean)? = null
    var onResetUpdateRequest: (() -> Unit)? = null

    private val adapter = FilterAdapter()

    /**
     * requireParentFragment throws IllegalStateException when there is no parent fragment, and the
     * cast throws ClassCastException when the parent is of another type.
     */
    override fun createViewModel(): FilterViewModel =
        FilterViewModel(BaseDependencies(Schedulers.io()), FilterConverter(ColoringManager()), FilterItemMapper()).apply {
            bindCommunicator((requireParentFragment() as FiltersBottomSheetFragment<*, *>).filterCommunicator)
        }

    private var searchBar: SearchBarBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            searchBar = SearchBarBinding.inflate(inflater, this, true)
            // The list gets height 0 with weight 1, so it fills whatever space the search bar
            // leaves below it.
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ListFilterFragment.adapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Typed text narrows the list; the keyboard's search action or the search button submits it.
        searchBar?.run {
            // This fires on every edit, including the clear button and resetSelection, and sends
            // the text as not submitted.
            searchInput.doAfterTextChanged { viewModel.submitSearch(it.toString(), false) }
            // Returns true only for the search action, consuming it; other actions return false
            // and keep their default handling.
            searchInput.setOnEditorActionListener { input, action, _ ->
                (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) viewModel.submitSearch(input.text.toString(), true) }
            }
            searchButton.setOnClickListener { viewModel.submitSearch(searchInput.text.toString(), true) }
            clearButton.setOnClickListener { searchInput.text.clear() }
        }
        adapter.setOnFilterChangedListener { filter ->
            viewModel.updateFilter(filter)
            onResetUpdateRequest?.invoke()
        }
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)
        adapter.coloring = coloring
    }

    override fun render(state: FilterState) {
        adapter.updateItems(state.filters)
    }

    fun onInterceptedTouch() {
        onCollapseRequest?.invoke()
    }

    override fun onDestroyView() {
        searchBar = null
        super.onDestroyView()
    }

    /**
     * Clearing the text fires the text watcher first, so an empty, unsubmitted search reaches the
     * view model before the filters are cleared.
     */
    fun resetSelection() {
        searchBar?.searchInput?.text?.clear()
        viewModel.clearFilters()
        onResetUpdateRequest?.invoke()
    }

    companion object {
        fun newInstance() = ListFilterFragment()
    }
}
