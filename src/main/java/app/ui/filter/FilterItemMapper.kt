/*
 * Turns filter groups into one list of FilterItem per group, labelling each child with the name of
 * the group whose id matches the child's groupId.
 */
package app.ui.filter

import filters.FilterItem
import filtermodel.EventFilter

class FilterItemMapper {
    fun mapToFilterItems(groups: List<EventFilter.Group>): List<List<FilterItem>> {
        // If two groups share an id, the later group's name wins.
        val parentNames = HashMap<String, String>(groups.size.coerceAtLeast(16))
        for (group in groups) {
            parentNames[group.id] = group.name
        }
        val result = mutableListOf<List<FilterItem>>()
        for (group in groups) {
            // A group whose values are null adds no list, so the result can be shorter than the
            // input. A groupId with no matching group gives a null parentName.
            group.values
                ?.map { child ->
                    FilterItem(
                        group = child.groupId,
                        name = child.name,
                        parentName = parentNames[child.groupId],
                    )
                }?.let { result.add(it) }
        }
        return result
    }
}
