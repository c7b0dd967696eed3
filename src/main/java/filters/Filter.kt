/*
 * Models the filter panel as immutable values. A FilterGroup keeps its FilterItems in a flat list
 * and a FilterList keeps them in a FilterTree. Both derive their selection from each item's
 * checked flag, and changes return copies, so selecting or clearing never alters a filter in
 * place.
 */
package filters

import tree.FilterTree

/** How a filter group shows its values. */
enum class FilterDisplayType { TAGS, LIST_MULTIPLE_CHOICE }

/** Whether a tree row can open, and whether it is open. */
enum class FilterExpandState { NOT_EXPANDABLE, EXPANDED, COLLAPSED }

/** One selectable value of a filter. */
data class FilterItem(
    val id: String,
    val title: String,
    val checked: Boolean = false,
    val color: Int? = null,
    val method: String? = null,
    val group: String? = null,
    val parentName: String? = null,
) {
    /**
     * Fills group and parentName with null.
     */
    constructor(id: String, name: String, isSelected: Boolean = false, color: Int? = null, method: String?) :
        this(id, name, isSelected, color, method, null, null)

    /** A value of a tree filter's group [group]; its name is its id. */
    constructor(group: String, name: String, parentName: String?) :
        this(name, name, false, null, null, group, parentName)
}

/** A filter shown in the filter panel: a flat group of values or a tree of them. */
sealed class Filter {
    abstract val id: String
    abstract val displayType: FilterDisplayType
    abstract val name: String

    /**
     * title is another name for name.
     */
    val title: String get() = name

    /** A filter with a title shows a header that opens and closes its values. */
    val isCollapsible: Boolean get() = name.isNotBlank()

    abstract val selectedItems: List<FilterItem>

    /**
     * Compares ids against the checked items only, so it is false for an id that exists but is
     * unchecked.
     */
    fun isValueSelected(valueId: String): Boolean = selectedItems.any { it.id == valueId }

    /** The same filter with nothing selected. */
    abstract fun cleared(): Filter
}

data class FilterGroup(
    override val id: String,
    override val displayType: FilterDisplayType,
    override val name: String,
    val placeholder: String?,
    val values: List<FilterItem>,
) : Filter() {
    val items: List<FilterItem> get() = values

    /**
     * Recomputed on each read by scanning all values.
     */
    override val selectedItems: List<FilterItem> get() = values.filter { it.checked }

    /**
     * Sets checked on every item with that id and keeps the rest. For items a (checked) and b,
     * withItemChecked("b", true) selects both; an unknown id returns an equal copy.
     */
    fun withItemChecked(itemId: String, checked: Boolean): FilterGroup =
        copy(values = values.map { if (it.id == itemId) it.copy(checked = checked) else it })

    /**
     * Unchecks every item and keeps the order and ids, so selectedItems becomes empty.
     */
    override fun cleared(): Filter = copy(values = values.map { it.copy(checked = false) })
}

data class FilterList(
    override val id: String,
    override val displayType: FilterDisplayType,
    override val name: String,
    val placeholder: String?,
    val values: FilterTree<FilterItem>,
) : Filter() {
    /**
     * Walks the tree's nodes, skips the root node and keeps the values that are checked.
     */
    override val selectedItems: List<FilterItem>
        get() = values.filterNodes { !it.isRoot && it.value.checked }.map { it.value }.toList()

    /**
     * Unchecks every value in the tree, the root's included.
     */
    override fun cleared(): Filter = copy(values = values.map { it.copy(checked = false) })
}
