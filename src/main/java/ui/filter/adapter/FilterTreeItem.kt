package ui.filter.adapter

import filters.FilterExpandState

/** One visible row of a tree filter. */
data class FilterTreeItem(
    val id: String,
    val title: String,
    val selectedTitles: String?,
    val isChecked: CheckState,
    val level: Int,
    val expandState: FilterExpandState,
)
