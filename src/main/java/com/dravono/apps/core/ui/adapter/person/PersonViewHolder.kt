/*
 * Renders a session's people section. It sets the title, hands the header and person rows to
 * SectionRows with a label for each, and reports taps with the list of people and the tapped
 * person's index. A see-all button shows only when the server total is larger than the number of
 * people shown.
 */
package com.dravono.apps.core.ui.adapter.person

import android.view.View
import android.view.ViewGroup
import app.sessions.summary.SectionRows
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.model.PersonItemModel
import sessions.R

/**
 * A people section of a session (speakers or attendees): role headers and people, and a "see all"
 * button with the total when the section has more people than it shows.
 */
class PersonViewHolder private constructor(
    private val views: SectionRows,
    private val callbacks: PersonItemViewHolder.Callbacks<PersonItemModel>,
) : BaseViewHolder<PersonSection>(views.root) {

    constructor(parent: ViewGroup, callbacks: PersonItemViewHolder.Callbacks<PersonItemModel>) :
        this(SectionRows.inflate(parent), callbacks)

    override fun bind(item: PersonSection, coloring: Coloring) {
        super.bind(item, coloring)
        val context = views.root.context
        // A null title falls back to the speakers title.
        views.title.text = context.getString(item.title ?: R.string.speakers_title)
        // Headers are left out here, so indices count people only. For example, rows [header, A,
        // header, B] give people [A, B], and B's index is 1.
        val people = item.values.filterIsInstance<PersonListItem.PersonItem>().map { it.model }
        // Headers are labelled in upper case and people by name. The tapped person's index comes
        // from indexOf, so when two models are equal, the index of the first is reported.
        views.show(item.values, coloring, {
            when (it) {
                is PersonListItem.Header -> it.title.uppercase()
                is PersonListItem.PersonItem -> it.model.name
            }
        }) { row, _ ->
            if (row is PersonListItem.PersonItem) callbacks.onPersonClick(row.model, people, people.indexOf(row.model))
        }
        // For example, maxCount 12 with 5 people shown displays the button labelled with 12, while
        // a maxCount equal to the number shown hides it.
        views.button.visibility = if (item.maxCount > people.size) View.VISIBLE else View.GONE
        views.button.text = context.getString(R.string.see_all_count, item.maxCount)
        // The listener is replaced on every bind, so it always reports the section bound last.
        views.button.setOnClickListener { callbacks.onSeeAll(item) }
    }
}
