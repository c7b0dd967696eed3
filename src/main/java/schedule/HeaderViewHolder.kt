/*
 * Binds a day header's text and accent colour. As a side effect of binding, it reports reaching
 * either end of the list to the callbacks given at creation. Instances come only from create.
 */
package schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import app.ui.theme.Coloring

/**
 * A day header of an agenda. Binding the header at the first or the last position tells the
 * callbacks that the list reached its top or bottom, so the host can page in more days.
 */
class HeaderViewHolder private constructor(
    private val title: TextView,
    private val callbacks: PagingCallbacks,
) : RecyclerView.ViewHolder(title) {

    fun bind(header: HeaderItem, coloring: Coloring) {
        title.text = header.title
        title.setTextColor(coloring.accentColor)
        // bindingAdapterPosition is -1 when the holder is not attached to an adapter, so neither
        // check passes and no callback fires.
        val position = bindingAdapterPosition
        if (position == 0) callbacks.onTopReached()
        // With a single header both callbacks fire. A null adapter gives itemCount 0, so the last
        // index is -1 and never matches.
        if (position >= 0 && position == (bindingAdapter?.itemCount ?: 0) - 1) callbacks.onBottomReached()
    }

    interface PagingCallbacks {
        fun onTopReached()
        fun onBottomReached()
    }

    companion object {
        /** Rows with banners are cards, so their headers get more room above. */
        fun create(parent: ViewGroup, callbacks: PagingCallbacks, displayBanner: Boolean): HeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.agenda_header, parent, false) as TextView
            // Only the top padding doubles, so 8px becomes 16px; the other sides keep the layout's
            // values.
            if (displayBanner) view.setPadding(view.paddingLeft, view.paddingTop * 2, view.paddingRight, view.paddingBottom)
            return HeaderViewHolder(view, callbacks)
        }
    }
}
