/*
 * Flattens a FilterTree of FilterItems into display rows for the nodes whose parent is expanded,
 * in the order the tree's filterNodes yields them. Each row gets a tri-state check mark counted
 * from its direct children, an expand state, and, when collapsed, a summary of checked child
 * titles. All the work runs while holding tree.lock, so other code that takes the same lock cannot
 * change the tree during the walk.
 */
package ui.filter.adapter

import com.dravono.apps.core.common.TextUtils
import filters.FilterExpandState
import filters.FilterItem
import tree.FilterTree
import tree.FilterTreeNode

open class FilterTreeMapper {

    companion object {

        /**
         * A root node always passes; any other node passes only when its parent's id is among the
         * expanded ids.
         */
        private fun isVisible(expandedIds: ArrayList<String?>, node: FilterTreeNode<FilterItem>): Boolean {
            if (!node.isRoot) {
                val parentId = node.parent?.value?.id
                if (!expandedIds.contains(parentId)) {
                    return false
                }
            }
            return true
        }

        private fun isItemChecked(node: FilterTreeNode<FilterItem>): Boolean {
            val filterItem = node.value
            return filterItem.checked
        }

        private fun getItemTitle(node: FilterTreeNode<FilterItem>): String {
            val filterItem = node.value
            return filterItem.title
        }
    }

    fun buildItems(tree: FilterTree<FilterItem>, expanded: Set<String>): List<FilterTreeItem> {
        val itemList: List<FilterTreeItem>

        synchronized(tree.lock) {
            // The expanded ids are copied into a list typed String?, so a null parent id can be
            // looked up without a type error.
            val allVisible = ArrayList<String?>(expanded)
            val filteredStream = tree.filterNodes { isVisible(allVisible, it) }
            val filteredList = filteredStream.toList()
            val visibleItems = ArrayList<FilterTreeNode<FilterItem>>()
            for (item in filteredList) {
                val parent = item.parent
                val parentFilterItem = parent?.value
                val parentId = parentFilterItem?.id
                // Second pass: only nodes whose parent's id is in the expanded set are kept.
                if (allVisible.contains(parentId)) {
                    visibleItems.add(item)
                }
            }
            val rows = ArrayList<FilterTreeItem>(visibleItems.size)
            for (it in visibleItems) {
                // Collapsed groups get a subtitle listing their checked children
                val selectedChildren = if (allVisible.contains(it.value.id) || it.isLeaf) {
                    null
                } else {
                    // Display titles
                    TextUtils.formatTitles(it.children.filter(Companion::isItemChecked).map(Companion::getItemTitle).joinToString())
                }

                val filterItem = it.value

                // A leaf is checked when its own item is; a group is checked if all children are
                // checked, indeterminate if only some are
                val filterChildren = it.children.toList()
                val checkedChildCount = filterChildren.count { child ->
                    child.value.checked
                }
                // The leaf test must come first: a leaf has 0 children, so 0 == 0 would otherwise
                // mark it CHECKED. Only direct children count; with 2 of 3 checked the result is
                // INDETERMINATE. A group's own checked flag is ignored.
                val isChecked = when {
                    it.isLeaf -> if (filterItem.checked) CheckState.CHECKED else CheckState.UNCHECKED
                    filterChildren.size == checkedChildCount -> CheckState.CHECKED
                    checkedChildCount > 0 -> CheckState.INDETERMINATE
                    else -> CheckState.UNCHECKED
                }

                val isNotExpandable = it.isLeaf
                val isExpanded = allVisible.contains(filterItem.id)
                // A leaf is NOT_EXPANDABLE even if its id is in the expanded set.
                val expandState = when {
                    isNotExpandable              -> FilterExpandState.NOT_EXPANDABLE
                    isExpanded                   -> FilterExpandState.EXPANDED
                    else                         -> FilterExpandState.COLLAPSED
                }

                rows.add(
                    FilterTreeItem(
                    id             = filterItem.id,
                    title          = filterItem.title,
                    selectedTitles = selectedChildren,
                    isChecked      = isChecked,
                    level          = it.level,
                    expandState    = expandState
                ))
            }
            itemList = rows
        }

        return itemList
    }
}
