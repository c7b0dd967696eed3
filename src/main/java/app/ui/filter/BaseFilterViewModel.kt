/*
 * Base list view model that reloads its list whenever the search query or the selected filters
 * change, both arriving through a FilterCommunicator. On first start it subscribes to the
 * communicator: filter selections are debounced, mapped to the subclass's filter type, applied and
 * saved, while search events set the query and are sometimes saved. After each page response it
 * sends the total count back to the communicator. filterCommunicator must be set before onStart or
 * any page response, since both read the lateinit property.
 */
package app.ui.filter

import list.ListState
import list.ListViewModel
import com.dravono.apps.core.common.normalizeOrNull
import com.dravono.apps.core.data.model.PageResponse
import com.dravono.apps.core.ui.base.BaseDependencies
import filtermodel.FilterSelection
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * This class is the default Filter ViewModel that can be inherited from. It contains
 * default behavior, like filter and query saving, filter setting, and so on.
 */
abstract class BaseFilterViewModel<ITEM, S: ListState<ITEM>, F : Any>(
    baseDependencies: BaseDependencies
): ListViewModel<ITEM, S>(baseDependencies) {

    lateinit var filterCommunicator: FilterCommunicator

    var query: String? = null
        /**
         * Setting an equal value returns early, so a repeated search event does not trigger
         * another refresh.
         */
        protected set(value) {
            if (value == field) {
                return
            }

            field = value

            refresh()
        }

    private var filters: List<F> = emptyList()

    /**
     * Remembers the last submitted query, so that it isn't submitted again.
     */
    private var lastSubmittedQuery: String? = null

    /**
     * Null until filters are applied; afterwards the list holds exactly one value.
     */
    val lastFilter: F?
        get() = filters.lastOrNull()

    override fun onPageResponse(
        initialPage: Boolean,
        previousResponseForThisPage: PageResponse<ITEM>,
        currentResponseForThisPage: PageResponse<ITEM>,
        ignoreCurrentState: Boolean
    ) {
        super.onPageResponse(
            initialPage,
            previousResponseForThisPage,
            currentResponseForThisPage,
            ignoreCurrentState
        )

        filterCommunicator.resultCount
            .accept(currentResponseForThisPage.totalCount)
    }

    /**
     * Stays true after the first subscription so that a later onStart does not subscribe a second
     * time.
     */
    private var observing = false

    override fun onStart() {
        super.onStart()

        if (!observing) {
            subscribeToFilters()
        }
    }

    private fun onSearch(search: FilterCommunicator.Search) {
        val query = search.query.normalizeOrNull()
        this.query = query

        // Only submitted queries of at least two characters that differ from the last saved one
        // are saved; e.g. submitting "ab" twice saves it once, and a null query is never saved.
        val shouldSubmit = query?.let { shouldSubmitQuery(it, search.isSubmitted) } ?: false

        if (shouldSubmit) {
            lastSubmittedQuery = query
            // The !! holds because shouldSubmit is false whenever query is null.
            saveQuery(eventId(), query!!)
        }
    }

    private fun applyFilters(filters: F) {
        // The single mapped value replaces any earlier filters, so lastFilter returns exactly this
        // value.
        setFilters(listOf(filters))

        saveFilters(eventId(), filters)
    }

    private fun setFilters(filters: List<F>) {
        this.filters = filters
        refresh()
    }

    protected abstract fun saveFilters(eventId: String, filters: F)

    protected abstract fun saveQuery(eventId: String, query: String)

    protected abstract fun mapFilters(filters: List<FilterSelection>): F

    private fun shouldSubmitQuery(query: String, isSubmitted: Boolean): Boolean {
        val queryLongEnough = query.length >= 2
        val sameAsLast = query == lastSubmittedQuery
        return isSubmitted && queryLongEnough && !sameAsLast
    }

    private fun subscribeToFilters() {
        observing = true

        addDisposable(
            filterCommunicator.filterSelections
                .debounce(250L, TimeUnit.MILLISECONDS)
                .map {
                    mapFilters(it)
                }
                .subscribeBy(onNext = { applyFilters(it) })
        )

        addDisposable(
            filterCommunicator.search.distinctUntilChanged()
                .subscribeBy(onNext = ::onSearch)
        )
    }
}
