/*
 * Binds the shared header of one filter row: the title, an optional collapse arrow, a summary of
 * selected items and the nested filterRecyclerView that subclasses fill. Expansion state lives in
 * FilterAdapter, not in the holder. bind reads that state and applies it without animation. A
 * header tap flips it with a 200 ms AutoTransition and writes the new value back to the adapter
 * only when the transition ends. Writing it back lets the adapter collapse the other rows when
 * this one opens.
 */
package ui.filter.adapter

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.ui.binding.FilterGroupBinding
import filters.Filter
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

open class FilterViewHolder<F : Filter>(
  binding: FilterGroupBinding,
  private val parentAdapter: FilterAdapter,
) : BaseViewHolder<F>(binding.root) {

  private val titleView = binding.title
  val filterRecyclerView = binding.filterRecyclerView

  private val expandedContainer = binding.divider.root
  private val collapseButton = binding.collapseButton
  private val selectedFiltersText = binding.selectedFiltersText
  private val spaceView = binding.space
  private val titlelessSpace = binding.titlelessSpace

  private fun onHeaderClicked(holder: FilterViewHolder<F>, item: F, view: View) = holder.toggleExpansion(item)

  private fun isExpanded(filterId: String): Boolean {
    return parentAdapter.isFilterExpanded(filterId)
  }

  private fun updateExpansion(
    item: Filter,
    expanded: Boolean,
    animate: Boolean
  ) {
    // The arrow flips 180° about the X axis when expanded.
    val rotation = if (expanded) 180F else 0F

    // In the animated path the adapter learns the new state only at transition end. Until then
    // isExpanded reports the old value, so a second tap within 200 ms targets the same state
    // again.
    if (animate) {
      val transition = AutoTransition().apply {
        setDuration(200L)
        addListener(object : TransitionListenerAdapter() {
          override fun onTransitionEnd(transition: Transition) {
            parentAdapter.setFilterExpanded(item.id, expanded)
          }
        })
      }
      collapseButton.animate().rotationX(rotation)
      val parent = itemView.parent as ViewGroup
      // beginDelayedTransition records the current layout of the parent list, so it must run
      // before the visibility changes below, which it then animates.
      TransitionManager.beginDelayedTransition(parent, transition)
    } else {
      collapseButton.rotationX = rotation
      // Called from bind, this stores the value that came from isFilterExpanded, turning the
      // default into an explicit entry. When that value is expanded and there are three or more
      // filters, it also resets the other rows.
      parentAdapter.setFilterExpanded(item.id, expanded)
    }
    val selectedTitles = item.selectedItems.map { it.title }
    val noActiveFilters = selectedTitles.isEmpty()
    // The summary shows only when collapsed with at least one selection. For example, a collapsed
    // row with Red and Blue selected shows "Red, Blue", and the spacer is hidden.
    val showSpaceInsteadOfSelectedFilters = expanded || noActiveFilters

    itemView.isActivated = expanded
    filterRecyclerView.visibility = if (expanded) View.VISIBLE else View.GONE
    spaceView.visibility = if (showSpaceInsteadOfSelectedFilters) {
      View.VISIBLE
    } else {
      View.GONE
    }
    selectedFiltersText.visibility = if (showSpaceInsteadOfSelectedFilters) {
      View.GONE
    } else {
      View.VISIBLE
    }
    selectedFiltersText.text = selectedTitles.joinToString()
  }

  private fun toggleExpansion(item: Filter) = updateExpansion(item, !isExpanded(item.id), true)

  override fun bind(item: F, coloring: Coloring) {
    super.bind(item, coloring)

    // The divider is hidden for the first row and for a holder with no position (-1).
    expandedContainer.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE
    titleView.text = item.title
    titleView.visibility = if (item.isCollapsible) View.VISIBLE else View.GONE
    titlelessSpace.visibility = if (!item.isCollapsible) View.VISIBLE else View.GONE
    collapseButton.visibility = if (item.isCollapsible) View.VISIBLE else View.GONE

    // For non-collapsible filters the expansion step is skipped, so the nested list and summary
    // visibility are left as they were.
    if (item.isCollapsible) {
      updateExpansion(item, isExpanded(item.id), false)
    }

    // Listeners are set again on every bind so the click acts on the item bound now.
    arrayOf<View>(titleView, selectedFiltersText, collapseButton).forEach {
      it.setOnClickListener { view ->
        onHeaderClicked(this, item, view)
      }
    }
  }
}
