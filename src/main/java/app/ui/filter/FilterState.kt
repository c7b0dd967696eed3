package app.ui.filter

import filters.Filter

/** The filter panel: its filters, the result count, whether all results show, the search query. */
data class FilterState(
    val filters: List<Filter>,
    val visibleCount: Int = 0,
    val showAll: Boolean = false,
    val query: String? = null,
)
