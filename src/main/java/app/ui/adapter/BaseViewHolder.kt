/*
 * Remembers the last bound item so subclasses can read it after bind, for example from their
 * listeners.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring

/**
 * Holder for one item type. Subclasses override [bind] and call super first, which keeps the item
 * bound last in [item].
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A private sentinel is used instead of null, so a bound null item still counts as bound.
     */
    private var boundItem: Any? = NOT_BOUND

    /** The item bound last; reading it before the first bind throws. */
    @Suppress("UNCHECKED_CAST")
    val item: T
        get() = boundItem.also { check(it !== NOT_BOUND) { "No item bound yet" } } as T

    open fun bind(item: T, coloring: Coloring) {
        boundItem = item
    }

    /** Called by [BaseAdapter] when the holder goes back to the pool. */
    open fun onViewRecycled() {
    }

    private companion object {
        /**
         * Compared by identity, so no item can equal it.
         */
        val NOT_BOUND = Any()
    }
}
