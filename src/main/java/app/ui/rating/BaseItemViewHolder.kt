/*
 * Base holder for feed rows that share a header of title, relative time and details, plus a bottom
 * separator. RatingItemViews carries those views. bind fills them from the item, hides details
 * when they are null or empty, and shows the separator only when shouldDisplaySeparator returns
 * true for the adapter position. It then sets a click listener that passes the item to
 * ItemCallbacks.
 */
package app.ui.rating

import android.view.View
import android.widget.TextView
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.relativeTime
import java.time.ZonedDateTime

/** The views every feed row shares: the header's title, time and details, and the footer's separator. */
class RatingItemViews(val root: View, val title: TextView, val agoText: TextView, val details: TextView, val separator: View)

/**
 * A feed row: binds the shared header and separator, and reports a tap on the row. Subclasses bind
 * their own content after calling super.
 */
abstract class BaseItemViewHolder<T : BaseItemViewHolder.Item>(
    private val views: RatingItemViews,
    private val callbacks: ItemCallbacks,
    private val shouldDisplaySeparator: (Int) -> Boolean,
) : BaseViewHolder<T>(views.root) {

    override fun bind(item: T, coloring: Coloring) {
        super.bind(item, coloring)
        views.title.text = item.title
        views.agoText.text = item.time.relativeTime(views.root.context)
        views.details.text = item.details
        views.details.visibility = if (item.details.isNullOrEmpty()) View.GONE else View.VISIBLE
        views.separator.visibility = if (shouldDisplaySeparator(bindingAdapterPosition)) View.VISIBLE else View.GONE
        // A new listener replaces the old one on every bind, so a recycled holder reports the item
        // it currently shows.
        views.root.setOnClickListener { callbacks.onItemClicked(item) }
    }

    /** What the shared header shows. */
    interface Item {
        val title: String
        val time: ZonedDateTime
        val details: String?
    }

    interface ItemCallbacks {
        fun onItemClicked(item: Item)
    }
}
