/*
 * Turns an EventFilter into a FilterGroup for display. Each value carries over its selection from
 * the current filters and is given a color. Selection is looked up first by filter id and then by
 * value id. The color comes from the value's hex string, or from the current coloring's primary
 * color when there is none.
 */
package app.ui.filter

import com.dravono.apps.core.common.hexToColor
import filtermodel.EventFilter
import un.ColoringManager
import filters.Filter
import filters.FilterDisplayType
import filters.FilterGroup
import filters.FilterItem

class FilterConverter(private val coloringManager: ColoringManager) {

    private fun isFilterValueSelected(
        filterId: String,
        filterValueId: String,
        currentFilters: List<Filter>
    ): Boolean {
        val existingFilter = currentFilters.firstOrNull {
            it.id == filterId
        }
        // When no current filter has this id, every value starts unselected.
        return existingFilter?.isValueSelected(filterValueId) ?: false
    }

    private fun toFilterValues(
        filter: EventFilter,
        currentFilters: List<Filter>
    ): List<FilterItem> {
        return filter.values.map { eventFilterValue ->
            FilterItem(
                id = eventFilterValue.id,
                name = eventFilterValue.name,
                isSelected = isFilterValueSelected(
                    filter.id,
                    eventFilterValue.id,
                    currentFilters
                ),
                color = parseColor(eventFilterValue.hexColor),
                method = eventFilterValue.id
            )
        }
    }

    private fun parseColor(filterValueHexColor: String?): Int {
        // Either a null hex string or a null result from hexToColor falls back to the theme's
        // primary color.
        return filterValueHexColor?.hexToColor()
            ?: coloringManager.coloring.primaryColor
    }

    fun toFilterGroup(
        filter: EventFilter,
        currentFilters: List<Filter>,
        type: FilterDisplayType
    ): FilterGroup {
        return FilterGroup(
            id = filter.id,
            displayType = type,
            name = filter.name,
            placeholder = filter.placeholder,
            values = toFilterValues(filter, currentFilters)
        )
    }
}
