/*
 * Shows a FilterGroup as a nested list of checkable items inside the group row. The nested list
 * and its linear layout are set up once per holder. Each bind hands the nested adapter the
 * coloring and the group's items, and replaces its change listener. A toggled item is folded back
 * into the bound group with withItemChecked, and the whole rebuilt group goes up through
 * dispatchFilterChanged.
 */
package ui.filter.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.utils.ViewUtils
import app.ui.binding.FilterGroupBinding
import filters.FilterGroup
import filters.FilterItem
import app.ui.theme.Coloring

class CheckboxFilterViewHolder(
  binding: FilterGroupBinding,
  parentAdapter: FilterAdapter
) : FilterViewHolder<FilterGroup>(binding, parentAdapter) {

  private val filterAdapter = parentAdapter
  /**
   * One nested adapter per holder, attached once in init and refilled on every bind.
   */
  private val nestedAdapter = ListFilterRecyclerAdapter()

  init {
    with (filterRecyclerView) {
      layoutManager = LinearLayoutManager(ViewUtils.context(this@CheckboxFilterViewHolder))
      adapter = nestedAdapter
    }
  }

  private fun onNestedChanged(item: FilterGroup, updated: FilterItem) {
    // Passes the rebuilt group up to the FilterAdapter listener.
    val updatedGroup = item.withItemChecked(updated.id, updated.checked)
    filterAdapter.dispatchFilterChanged(updatedGroup)
  }

  override fun bind(item: FilterGroup, coloring: Coloring) {
    super.bind(item, coloring)
    nestedAdapter.coloring = coloring
    nestedAdapter.updateItems(item.items)
    // Reassigned on each bind so a toggle is applied to the group currently bound, not one bound
    // earlier.
    nestedAdapter.onItemChangedListener = { onNestedChanged(item, it)  }
  }
}
