package com.dravono.apps.feature.exhibitors.list

import com.dravono.apps.core.data.repository.ExhibitorRepository
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorConverter
import exhibitor.list.ExhibitorHeader
import exhibitor.list.ExhibitorListItem
import javax.inject.Inject

/**
 * Builds a list's rows from exhibitor ids, each exhibitor once and as the backend holds it now.
 * Sorted by name, the rows go under a header per first letter, except for search results.
 */
class ExhibitorListCreator @Inject constructor(
    private val repository: ExhibitorRepository,
    private val converter: ExhibitorConverter,
) {
    /**
     * Duplicate ids are dropped first, and ids the repository does not return are skipped. When
     * sorting, only rows that convert to Exhibitor are kept. For example, "beta", "Alpha" and
     * "apex" with no query sort by lowercase name to Alpha, apex, beta, and are grouped as A:
     * Alpha, apex and B: beta.
     */
    fun create(ids: Sequence<String>, sortByName: Boolean, query: String?): List<ExhibitorListItem> {
        val exhibitors = ids.distinct().mapNotNull(repository::exhibitor).map(converter::convert).toList()
        if (!sortByName) return exhibitors
        val sorted = exhibitors.filterIsInstance<Exhibitor>().sortedBy { it.name.lowercase() }
        if (!query.isNullOrBlank()) return sorted
        // groupBy keeps the first-seen order of its keys, so the headers follow the sorted order.
        // Each name needs at least one character for first().
        return sorted.groupBy { it.name.first().uppercaseChar() }
            .flatMap { (letter, group) -> listOf(ExhibitorHeader(letter.toString())) + group }
    }
}
