/*
 * Shows a FilterGroup's items as wrapping tags in the header's nested list, using a row-direction
 * Flexbox layout and a CheckableTagAdapter. A tag toggle becomes a new FilterGroup through
 * withItemChecked, which is passed up with the parent adapter's dispatchFilterChanged.
 */
package ui.filter.adapter

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.utils.ViewUtils
import app.ui.binding.FilterGroupBinding
import filters.FilterGroup
import filters.FilterItem
import app.ui.theme.Coloring

class FlexFilterViewHolder(
    binding: FilterGroupBinding,
    parentAdapter: FilterAdapter
) : FilterViewHolder<FilterGroup>(binding, parentAdapter) {

  private val filterAdapter = parentAdapter

  private fun onChildChanged(item: FilterGroup, updated: FilterItem) {
    val updatedGroup = item.withItemChecked(updated.id, updated.checked)
    filterAdapter.dispatchFilterChanged(updatedGroup)
  }

  override fun bind(item: FilterGroup, coloring: Coloring) {
    super.bind(item, coloring)

    // The layout manager and the child adapter are created once per holder and reused on later
    // binds.
    if (filterRecyclerView.layoutManager == null) {
      filterRecyclerView.layoutManager = FlexboxLayoutManager(ViewUtils.context(this@FlexFilterViewHolder)).apply {
        flexDirection = FlexDirection.ROW
      }
    }

    var adapter = filterRecyclerView.adapter as? CheckableTagAdapter

    if (adapter == null) {
      adapter = CheckableTagAdapter()
      filterRecyclerView.adapter = adapter
    }

    adapter.updateItems(item.items)
    adapter.coloring = coloring
    // The listener is replaced on every bind so updates are built from the group bound now, not an
    // earlier one.
    adapter.onItemChangedListener = { this.onChildChanged(item, it) }
  }
}
