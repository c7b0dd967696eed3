/*
 * Drives the list of filter sections. It maps each Filter to one of three view types and builds
 * the matching FilterViewHolder, all inflated from the same FilterGroupBinding layout. It keeps
 * each section's expanded state by filter id for the holders to read and write back. Holders call
 * dispatchFilterChanged, which forwards edited filters to the single listener.
 */
package ui.filter.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.utils.ViewUtils
import app.ui.binding.FilterGroupBinding
import filters.Filter
import filters.FilterDisplayType
import filters.FilterGroup
import filters.FilterList
import app.ui.adapter.BaseAdapter

open class FilterAdapter : BaseAdapter<Filter, FilterViewHolder<*>>() {

  private var recyclerView: RecyclerView? = null
  private var onFilterChanged: ((Filter) -> Unit)? = null
  /**
   * Keyed by filter id. A missing entry means the default from isFilterExpanded applies, so
   * clearing the map resets every section to that default.
   */
  private val expandedStates = HashMap<String, Boolean>()

  fun setOnFilterChangedListener(listener: ((Filter) -> Unit)?) {
    onFilterChanged = listener
  }

  fun dispatchFilterChanged(updated: Filter) {
    onFilterChanged?.invoke(updated)
  }

  /**
   * Codes 0, 1 and 2 must match the branches of onCreateViewHolder and the pool limits set in
   * onAttachedToRecyclerView. The inner when has no else, so a new FilterDisplayType value will
   * not compile until it is mapped.
   */
  override fun getItemViewType(position: Int): Int {
    val filter = items[position]

    return when (filter) {
      is FilterGroup -> when (filter.displayType) {
        FilterDisplayType.TAGS -> 0
        FilterDisplayType.LIST_MULTIPLE_CHOICE -> 1
      }

      is FilterList -> 2
      else -> throw IllegalArgumentException("Unsupported filter: $filter")
    }
  }

  fun isFilterExpanded(filterId: String): Boolean {
    // With two or fewer filters every section opens by default; with three or more they start
    // collapsed unless set.
    val defaultExpanded = itemCount <= 2
    return expandedStates[filterId] ?: defaultExpanded
  }

  fun setFilterExpanded(filterId: String, isExpanded: Boolean) {
    val position = items.indexOfFirst { it.id == filterId }

    expandedStates[filterId] = isExpanded

    // Expanding one section when there are three or more makes the list an accordion: all other
    // stored states are wiped, so they fall back to collapsed, and every row except this one is
    // rebound. For example, with 5 items and position 2, rows 0–1 and 3–4 are refreshed.
    // Collapsing only stores the state.
    if (position >= 0 && isExpanded && items.size >= 3) {
      // Close all the other tag filters
      expandedStates.clear()
      expandedStates[filterId] = isExpanded

      // Holders call this from bind, which runs during layout; RecyclerView rejects notify calls
      // while it computes layout, so the refresh is skipped then.
      recyclerView?.takeUnless(RecyclerView::isComputingLayout)?.run {
        notifyItemRangeChanged(0, position)
        notifyItemRangeChanged(position + 1, itemCount - position - 1)
      }
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView

    // A limit of 0 for each view type means detached holders are never kept in the pool for reuse;
    // new rows are always created fresh.
    with (recyclerView.getRecycledViewPool()) {
      setMaxRecycledViews(0, 0)
      setMaxRecycledViews(1, 0)
      setMaxRecycledViews(2, 0)
    }
  }

  override fun areItemsTheSame(oldItem: Filter, newItem: Filter): Boolean {
    return oldItem.id == newItem.id
  }

  override fun onBindViewHolder(holder: FilterViewHolder<*>, position: Int) {
    // There is no else branch because getItemViewType has already thrown for other filter types.
    // The casts rely on onCreateViewHolder having built the holder type for that view type.
    when (val filter = items[position]) {
      is FilterGroup -> {
        @Suppress("UNCHECKED_CAST")
        holder as FilterViewHolder<FilterGroup>
        holder.bind(filter, coloring)
      }
      is FilterList -> {
        holder as ListFilterViewHolder
        holder.bind(filter, coloring)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): FilterViewHolder<*> {
    val layoutInflater = ViewUtils.layoutInflater(parent)
    val binding = FilterGroupBinding.inflate(layoutInflater, parent, false)

    return when (type) {
      0 -> FlexFilterViewHolder(binding, parentAdapter = this)
      1 -> CheckboxFilterViewHolder(binding, parentAdapter = this)
      2 -> ListFilterViewHolder(binding, parentAdapter = this)
      else -> throw IllegalArgumentException("Unknown view type: $type")
    }
  }
}
