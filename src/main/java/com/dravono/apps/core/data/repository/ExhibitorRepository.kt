/*
 * Answers exhibitor list requests from the backend's exhibitor views. It checks that the view
 * belongs to the event, filters the exhibitors by the query and the filter selections, cuts out
 * one page using a numeric cursor, and maps the view's layout, sort, banners and filters to the
 * page model. It also finds a single exhibitor by searching every view.
 */
package com.dravono.apps.core.data.repository

import banner.PageBanner
import com.dravono.apps.core.data.model.PageItems
import com.dravono.backend.Backend
import com.dravono.backend.ExhibitorDto
import com.dravono.backend.FilterDto
import com.dravono.backend.FilterValueDto
import exhibitormodel.ExhibitorPage
import exhibitormodel.ExhibitorPageRequest
import exhibitormodel.ExhibitorSortType
import filtermodel.EventFilter
import filtermodel.FilterType
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import layout.LayoutType

/** Exhibitor list views, read from the backend. */
class ExhibitorRepository @Inject constructor(private val backend: Backend) {

    /**
     * The [ExhibitorPageRequest.pageSize] exhibitors after the request's cursor (the number of those
     * before them) of the view that match the query (in
     * name or company) and, for each filter with a selection, one of its selected values (a tree
     * filter's values are selected by name). [eventId] is empty for a community's view.
     */
    fun getExhibitors(eventId: String, request: ExhibitorPageRequest): Observable<ExhibitorPage> = Observable.fromCallable {
        val view = backend.exhibitorView(request.viewId)
        // An empty eventId skips the check, so a community's view passes. A view of any other
        // event throws IllegalStateException, which the Observable emits as an error.
        check(eventId.isEmpty() || view.eventId == eventId) { "View ${view.id} is not in event $eventId" }
        // Maps every filter value id, nested ones included, to its name, so a selection made by
        // name still matches the id that an exhibitor stores.
        val names = view.filters.flatMap { valueNames(it.values) }.toMap()
        // The query is lowercased once here, which makes the name and company checks
        // case-insensitive substring tests; an exhibitor with a null company can only match by
        // name.
        val query = request.query?.lowercase()
        // A selection with no ids does not restrict the list. Every other selection needs at least
        // one of the exhibitor's values, by id or by name, so different filters combine with AND
        // and the values within one filter combine with OR.
        val matching = view.exhibitors.filter { exhibitor ->
            (query == null || exhibitor.name.lowercase().contains(query) || exhibitor.company?.lowercase()?.contains(query) == true) &&
                request.filters.all { selection ->
                    selection.ids.isEmpty() || exhibitor.filterValues.any { it in selection.ids || names[it] in selection.ids }
                }
        }
        // The cursor is the number of matching exhibitors already shown, so a missing cursor
        // starts at 0 and a non-numeric cursor throws NumberFormatException.
        val offset = request.cursor?.toInt() ?: 0
        // Example: 25 matches and a page size of 10 with cursor "10" give items 11 to 20 and next
        // cursor "20". At cursor "20", 30 is not below 25, so the cursor is null and the list
        // ends. Unknown layout or sort names fall back to LIST and NAME.
        ExhibitorPage(
            layout = runCatching { LayoutType.valueOf(view.layout) }.getOrDefault(LayoutType.LIST),
            filters = view.filters.map(::toEventFilter),
            cursor = (offset + request.pageSize).takeIf { it < matching.size }?.toString(),
            banner = view.banners.map { PageBanner(it.id, it.imageUrl, it.url, it.ad) },
            sortType = runCatching { ExhibitorSortType.valueOf(view.sort) }.getOrDefault(ExhibitorSortType.NAME),
            items = PageItems(matching.drop(offset).take(request.pageSize), matching.size),
        )
    }

    /** The exhibitor with [id] as the backend holds it now. */
    fun exhibitor(id: String): ExhibitorDto? =
        backend.exhibitorViews.values.asSequence().flatMap { it.exhibitors }.firstOrNull { it.id == id }

    /**
     * Recurses through nested values and lists each parent before its children.
     */
    private fun valueNames(values: List<FilterValueDto>): List<Pair<String, String>> =
        values.flatMap { listOf(it.id to it.name) + valueNames(it.values) }

    /**
     * A filter type name that is not in FilterType gives a null type. Each group's children become
     * groups tagged with the parent's id, and a group with no children gets null values rather
     * than an empty list.
     */
    private fun toEventFilter(filter: FilterDto) = EventFilter(
        id = filter.id,
        name = filter.name,
        type = filter.type?.let { type -> FilterType.values().firstOrNull { it.name == type } },
        values = filter.values.map { group ->
            EventFilter.Group(group.id, group.name, group.color,
                values = group.values.map { EventFilter.Group(it.id, it.name, it.color, groupId = group.id) }.ifEmpty { null })
        },
    )
}
