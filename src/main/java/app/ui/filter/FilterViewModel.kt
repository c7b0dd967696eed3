package app.ui.filter

import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.utils.replaceAt
import jk.FilterTree
import pl.EventFilter
import pl.FilterType
import vz.l
import yn.Filter
import yn.FilterDisplayType
import yn.FilterItem
import yn.FilterList

class FilterViewModel(
    baseDependencies: BaseDependencies,
    private val flatFilterConverter: FilterConverter,
    private val eventFilterValueConverter: FilterItemMapper,
) : BaseViewModel<FilterState>(baseDependencies) {

    /**
     * Set by bindCommunicator; submitSearch, updateFilter and clearFilters throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var communicator: FilterCommunicator

    init {
        setState(FilterState(emptyList()))
    }

    private fun pushFilters(filters: List<Filter>) {
        //we don't wanna reemit the same value to the behaviour relay
        if (communicator.filters.u0() != filters) {
            communicator.filters.accept(filters)
        }
    }

    /**
     * First is the result count, second the show-all flag.
     */
    private fun onConfig(config: Pair<Int, Boolean>) {
        val (visibleCount, showAll) = config

        setState(state.copy(visibleCount = visibleCount, showAll = showAll))
    }

    private fun onFilters(eventFilters: List<EventFilter>) {
        // The converter is given the current filters so existing selections carry over to freshly
        // received filters of the same id.
        val filters = eventFilters.mapNotNull { filter ->
            when (filter.type) {
                FilterType.TAGS ->
                    flatFilterConverter.toFilterItem(filter, state.filters, FilterDisplayType.TAGS)

                FilterType.LIST ->
                    flatFilterConverter.toFilterItem(
                        filter, state.filters, FilterDisplayType.LIST_MULTIPLE_CHOICE
                    )

                FilterType.TREE -> toTreeFilter(filter)

                // Filters of unknown type are logged and left out of the list.
                null -> {
                    n60.a_2.a.b("Unsupported filter type: $filter")
                    null
                }
            }
        }

        setState(state.copy(filters = filters))
    }

    private fun onSearchQuery(search: FilterCommunicator.Search) {
        setState(state.copy(query = search.query))
    }

    private fun toTreeFilter(eventFilter: EventFilter): FilterList {
        // A synthetic root holds the mapped values as its branches; tree filters are always shown
        // as multiple-choice lists.
        val rootItem = FilterTree(
            FilterItem(
                id = "",
                name = "root",
                method = null,
            )
        )

        val rootFilterItems = eventFilterValueConverter.mapToFilterItems(eventFilter.values)
        rootFilterItems.forEach {
            rootItem.addBranch(it)
        }

        return FilterList(
            id = eventFilter.id,
            displayType = FilterDisplayType.LIST_MULTIPLE_CHOICE,
            name = eventFilter.name,
            placeholder = eventFilter.placeholder,
            values = rootItem
        )
    }

    fun submitSearch(query: String, isSubmitted: Boolean) {
        communicator.search
            .accept(FilterCommunicator.Search(query, isSubmitted))
    }

    fun bindCommunicator(communicator: FilterCommunicator) {
        this.communicator = communicator

        // Filters already held by the communicator replace the whole state, so a re-bound screen
        // shows earlier selections.
        communicator.filters.u0()?.let {
            setState(FilterState(it))
        }

        vz.b_2.a(
            communicator.resultCount,
            communicator.showAll
        )
            .l0(dependencies.backgroundScheduler)
            .l(onNext = ::onConfig)

        communicator.eventFilters
            .l0(dependencies.backgroundScheduler)
            .l(onNext = ::onFilters)

        communicator.search
            .l0(dependencies.backgroundScheduler)
            .l(onNext = ::onSearchQuery)
    }

    fun updateFilter(filter: Filter) {
        val filters = state.filters
        val filterIndex = filters.indexOfFirst {
            it.id == filter.id
        }

        // An id not in the current list is ignored: no state change and nothing pushed.
        if (filterIndex < 0) return

        val updatedFilters = filters.replaceAt(filterIndex, filter)

        updateState(
            state.copy(filters = updatedFilters)
        )

        pushFilters(updatedFilters)
    }

    fun clearFilters() {
        val filters = state.filters.map {
            it.cleared()
        }

        setState(state.copy(filters = filters, query = null))

        // An empty, unsubmitted search is broadcast so subscribers reset their query as well.
        communicator.search
            .accept(FilterCommunicator.Search(null, false))

        pushFilters(filters)
    }
}
