/*
 * Binds a related-section link into SectionRows showing only the title; tapping anywhere on the
 * root reports the section.
 */
package app.sessions.summary

import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.feature.sessions.details.RelatedSectionItem
import related.RelatedSection

/** The link to a session's related sessions. */
class SpeakersViewHolder private constructor(
    private val views: SectionRows,
    private val callbacks: Callbacks,
) : BaseViewHolder<RelatedSectionItem>(views.root) {

    interface Callbacks {
        fun onRelatedSectionClick(section: RelatedSection)
    }

    override fun bind(item: RelatedSectionItem, coloring: Coloring) {
        super.bind(item, coloring)
        views.title.text = item.section.title
        // An empty list clears the rows left by an earlier bind of this recycled view; the text
        // and click lambdas never run.
        views.show(emptyList<Unit>(), coloring, { "" }) { _, _ -> }
        views.button.visibility = View.GONE
        // Set again on each bind, so the tap reports the current item's section.
        views.root.setOnClickListener { callbacks.onRelatedSectionClick(item.section) }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = SpeakersViewHolder(SectionRows.inflate(parent), callbacks)
    }
}
