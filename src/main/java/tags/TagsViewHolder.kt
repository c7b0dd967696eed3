/*
 * Fills shared section rows with one card per linked view, each labelled with its card's title. A
 * tap forwards the card to the callbacks, and the section's button stays hidden.
 */
package tags

import android.view.View
import android.view.ViewGroup
import app.sessions.summary.SectionRows
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import card.CardItem
import sessions.R

/** The views (pages) linked from a session, one card each. */
class TagsViewHolder private constructor(
    private val views: SectionRows,
    private val callbacks: TagsListViewHolder.Callbacks,
) : BaseViewHolder<List<CardItem>>(views.root) {

    override fun bind(item: List<CardItem>, coloring: Coloring) {
        super.bind(item, coloring)
        views.title.setText(R.string.session_views_title)
        views.show(item, coloring, { it.title }) { card, _ -> callbacks.onEventClick(card) }
        // This is set to GONE on every bind, so a reused row never shows the button.
        views.button.visibility = View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: TagsListViewHolder.Callbacks) = TagsViewHolder(SectionRows.inflate(parent), callbacks)
    }
}
