/*
 * Holds the filter screen's state and keeps it in step with a FilterCommunicator shared with the
 * list. bindCommunicator must run before submitSearch, updateFilter or clearFilters, because each
 * of them uses the lateinit communicator. Binding seeds the state from the communicator's current
 * filters. It then listens, on the background scheduler, for result counts combined with the
 * show-all flag, for filter definitions and for search events. Definitions become flat groups or
 * trees that keep earlier selections. User edits update the state and are pushed back only when
 * they differ from the communicator's current value.
 */
package app.ui.filter

import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.utils.replaceAt
import tree.FilterTree
import filtermodel.EventFilter
import filtermodel.FilterType
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import filters.Filter
import filters.FilterDisplayType
import filters.FilterItem
import filters.FilterList

class FilterViewModel(
    baseDependencies: BaseDependencies,
    private val flatFilterConverter: FilterConverter,
    private val eventFilterValueConverter: FilterItemMapper,
) : BaseViewModel<FilterState>(baseDependencies) {

    private lateinit var communicator: FilterCommunicator

    init {
        setViewState(FilterState(emptyList()))
    }

    private fun pushFilters(filters: List<Filter>) {
        //we don't wanna reemit the same value to the behaviour relay
        if (communicator.filters.value != filters) {
            communicator.filters.accept(filters)
        }
    }

    /**
     * combineLatest emits a new pair whenever either the result count or the show-all flag
     * changes, once both have emitted.
     */
    private fun onConfig(config: Pair<Int, Boolean>) {
        val (visibleCount, showAll) = config

        setViewState(viewState.copy(visibleCount = visibleCount, showAll = showAll))
    }

    private fun onFilters(eventFilters: List<EventFilter>) {
        // Definitions with a null type are logged and dropped by mapNotNull, so the resulting list
        // may be shorter than the input.
        val filters = eventFilters.mapNotNull { filter ->
            when (filter.type) {
                FilterType.TAGS ->
                    flatFilterConverter.toFilterGroup(filter, viewState.filters, FilterDisplayType.TAGS)

                FilterType.LIST ->
                    flatFilterConverter.toFilterGroup(
                        filter, viewState.filters, FilterDisplayType.LIST_MULTIPLE_CHOICE
                    )

                FilterType.TREE -> toTreeFilter(filter)

                null -> {
                    Timber.w("Unsupported filter type: $filter")
                    null
                }
            }
        }

        setViewState(viewState.copy(filters = filters))
    }

    private fun onSearchQuery(search: FilterCommunicator.Search) {
        // The query is stored as received, whereas BaseFilterViewModel first passes it through
        // normalizeOrNull.
        setViewState(viewState.copy(query = search.query))
    }

    private fun toTreeFilter(eventFilter: EventFilter): FilterList {
        // A synthetic root with an empty id holds the top-level branches; only its descendants
        // stand for server values.
        val rootItem = FilterTree(
            FilterItem(
                id = "",
                name = "root",
                method = null,
            )
        )

        // Values checked in the current filter of the same id stay checked, as flat filters' do.
        val current = viewState.filters.firstOrNull { it.id == eventFilter.id }
        val rootFilterItems = eventFilterValueConverter.mapToFilterItems(eventFilter.values)
        rootFilterItems.forEach { branch ->
            rootItem.addBranch(branch.map { it.copy(checked = current?.isValueSelected(it.id) == true) })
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

        // When the communicator already holds filters, the screen starts from them instead of the
        // empty state set in init.
        communicator.filters.value?.let {
            setViewState(FilterState(it))
        }

        Observables.combineLatest(
            communicator.resultCount,
            communicator.showAll
        )
            .observeOn(dependencies.backgroundScheduler)
            .subscribeBy(onNext = ::onConfig)
            .also { autoDispose(it) }

        communicator.eventFilters
            .observeOn(dependencies.backgroundScheduler)
            .subscribeBy(onNext = ::onFilters)
            .also { autoDispose(it) }

        communicator.search
            .observeOn(dependencies.backgroundScheduler)
            .subscribeBy(onNext = ::onSearchQuery)
            .also { autoDispose(it) }
    }

    fun updateFilter(filter: Filter) {
        val filters = viewState.filters
        val filterIndex = filters.indexOfFirst {
            it.id == filter.id
        }

        // An id not present in the current state is ignored, so nothing is stored or pushed.
        if (filterIndex < 0) return

        val updatedFilters = filters.replaceAt(filterIndex, filter)

        updateViewState(
            viewState.copy(filters = updatedFilters)
        )

        pushFilters(updatedFilters)
    }

    fun clearFilters() {
        val filters = viewState.filters.map {
            it.cleared()
        }

        setViewState(viewState.copy(filters = filters, query = null))

        // A null, unsubmitted search clears the query for every listener; it is never saved, since
        // only submitted searches are.
        communicator.search
            .accept(FilterCommunicator.Search(null, false))

        pushFilters(filters)
    }
}
