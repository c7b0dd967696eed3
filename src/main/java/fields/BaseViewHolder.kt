/*
 * Base for RecyclerView holders that edit custom fields. bind stores the bound data; subclasses
 * read it back through currentItem and reach the host through the BaseCallbacks given at
 * construction.
 */
package fields

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring
import customfield.CustomField

/** Base of the custom-field editors: keeps the field bound last and the host's callbacks. */
abstract class BaseViewHolder<T>(
    itemView: View,
    private val callbacks: BaseCallbacks,
) : RecyclerView.ViewHolder(itemView) {

    /** What the host hears when the user changes a field. */
    interface BaseCallbacks {
        fun onItemChanged(item: CustomField)
        fun onFieldChanged(field: CustomField)
    }

    private var current: T? = null

    /**
     * Throws IllegalStateException when called before the first bind, because current starts as
     * null.
     */
    protected fun currentItem(): T = checkNotNull(current) { "No field bound yet" }

    protected fun callbacks(): BaseCallbacks = callbacks

    /**
     * Returns the same callbacks object as callbacks().
     */
    protected fun fieldCallbacks(): BaseCallbacks = callbacks

    /**
     * Overrides must call super.bind, or currentItem keeps throwing or returns the previously
     * bound data.
     */
    open fun bind(data: T, coloring: Coloring) {
        current = data
    }
}
