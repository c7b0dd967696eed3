/*
 * Holds the relays through which a list screen, its filter panel and the list's view model
 * exchange filter state. The BehaviorRelays replay their latest value to each new subscriber, so a
 * panel subscribing later still gets the current filters, count and flags. The derived streams map
 * every emission of filters, so they emit nothing until filters has a value.
 */
package app.ui.filter

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import filtermodel.EventFilter
import filtermodel.FilterSelection
import filters.Filter
import io.reactivex.rxjava3.core.Observable

/**
 * Shared by a list screen, its filter panel and the list's view model: the event's filters, the
 * panel's filters with their selections, the search and the result count.
 */
class FilterCommunicator {

    /** A search as typed; [isSubmitted] when the user sent it. */
    data class Search(val query: String?, val isSubmitted: Boolean)

    /** The filters the event serves for the list. */
    val eventFilters: BehaviorRelay<List<EventFilter>> = BehaviorRelay.create()

    /** The panel's filters with their selections. */
    val filters: BehaviorRelay<List<Filter>> = BehaviorRelay.create()

    /**
     * A PublishRelay keeps no value, so a search sent before anyone subscribes is lost.
     */
    val search: PublishRelay<Search> = PublishRelay.create()

    val resultCount: BehaviorRelay<Int> = BehaviorRelay.createDefault(0)

    val showAll: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** Whether the list is loading. */
    val loading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** Per filter of the panel, the ids of its selected values. */
    val filterSelections: Observable<List<FilterSelection>>
        get() = filters.map { list -> list.map { filter -> FilterSelection(filter.id, filter.selectedItems.map { it.id }) } }

    /** The titles of the selected values of all filters. */
    fun selectedFilters(): Observable<List<String>> =
        filters.map { list -> list.flatMap { filter -> filter.selectedItems.map { it.title } } }
}
