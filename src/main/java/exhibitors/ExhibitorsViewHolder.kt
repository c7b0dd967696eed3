/*
 * Binds a session's exhibitors into a shared section of rows with a fixed title and a hidden
 * button. Each row's label is the exhibitor's name, with ★ in front when it is bookmarked. A tap
 * passes the whole list and the row's index to the host.
 */
package exhibitors

import android.view.View
import android.view.ViewGroup
import app.sessions.summary.SectionRows
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import exhibitor.list.Exhibitor
import sessions.R

/**
 * A session's exhibitors: a tap opens one, a long press toggles its bookmark. With a spaced
 * gradient the section gets extra room below.
 */
class ExhibitorsViewHolder private constructor(
    private val views: SectionRows,
    private val callbacks: Callbacks,
    hasSpacedGradient: Boolean,
) : BaseViewHolder<List<Exhibitor>>(views.root) {

    interface Callbacks {
        fun onExhibitorClick(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int)
        fun onExhibitorBookmarkClick(exhibitor: Exhibitor, isBookmarked: Boolean)
    }

    init {
        // Doubles the bottom padding once, at construction: 16 px becomes 32 px, and a zero
        // padding stays zero.
        if (hasSpacedGradient) views.root.setPadding(views.root.paddingLeft, views.root.paddingTop, views.root.paddingRight, views.root.paddingBottom * 2)
    }

    override fun bind(item: List<Exhibitor>, coloring: Coloring) {
        super.bind(item, coloring)
        views.title.setText(R.string.exhibitors_title)
        views.show(item, coloring, { if (it.isBookmarked) "★ ${it.name}" else it.name }) { exhibitor, index ->
            callbacks.onExhibitorClick(exhibitor, item, index)
        }
        // Set after show, for indices 0 to size - 1, so rowAt must have a row for every exhibitor.
        // The callback gets the flipped bookmark state, and returning true consumes the press so
        // it does not also count as a click.
        item.forEachIndexed { index, exhibitor ->
            views.rowAt(index).setOnLongClickListener { callbacks.onExhibitorBookmarkClick(exhibitor, !exhibitor.isBookmarked); true }
        }
        views.button.visibility = View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks, hasSpacedGradient: Boolean) =
            ExhibitorsViewHolder(SectionRows.inflate(parent), callbacks, hasSpacedGradient)
    }
}
