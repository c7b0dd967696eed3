/*
 * Base RecyclerView adapter holding the shown list and one coloring; subclasses supply the holders
 * and may override the two comparison hooks.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring

/**
 * Adapter over a list of items painted with one coloring. New lists are diffed against the shown
 * one with [areItemsTheSame] and [areContentsTheSame]; a new coloring rebinds every row.
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var items: List<T> = emptyList()
        private set

    var coloring: Coloring = Coloring.DEFAULT
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /** Shows [newItems], notifying only the rows that changed. */
    fun updateItems(newItems: List<T>) {
        val oldItems = items
        // Copying means later changes to the caller's list cannot alter what the adapter shows or
        // diffs against.
        val copy = newItems.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = copy.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                areItemsTheSame(oldItems[oldPosition], copy[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                areContentsTheSame(oldItems[oldPosition], copy[newPosition])
        })
        // items is replaced before dispatching, so rows rebound by the updates read the new list.
        items = copy
        diff.dispatchUpdatesTo(this)
    }

    /**
     * With plain equality, a changed item counts as removed and inserted rather than changed, for
     * example the same id with a new title. Overriding this to compare ids turns that into a
     * change.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * With three items, positions 0 to 2 are valid, and -1 or 3 are not.
     */
    fun isValidPosition(position: Int): Boolean = position in items.indices

    override fun getItemCount(): Int = items.size

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        (holder as? BaseViewHolder<*>)?.onViewRecycled()
    }
}
