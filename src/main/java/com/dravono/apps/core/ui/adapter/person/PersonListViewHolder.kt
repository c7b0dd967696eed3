/*
 * Binds a card made of a title, a nested vertical list of people and a see-all button. Each holder
 * creates one PersonAdapter and keeps it, so every bind replaces that adapter's items and coloring
 * instead of building a new list. Person clicks go to the same callbacks object, which also
 * receives the whole card when the button is pressed.
 */
package com.dravono.apps.core.ui.adapter.person

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.AppStrings
import app.ui.binding.TitleListButtonBinding
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.model.SimplePersonProfile
import com.dravono.apps.core.ui.utils.applyColoring
import com.dravono.apps.core.ui.utils.setTextOrGone
import com.dravono.apps.core.ui.utils.contextOf
import com.dravono.apps.core.ui.utils.layoutInflaterOf
import app.ui.theme.Coloring

class PersonListViewHolder<T : SimplePersonProfile> private constructor(
    private val binding: TitleListButtonBinding,
    private val callbacks: PersonListCallbacks<T>
) : BaseViewHolder<PeopleCard<T>>(binding.root) {

    private val adapter = PersonAdapter(callbacks)

    init {
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(contextOf(this))
    }

    constructor(parent: ViewGroup, callbacks: PersonListCallbacks<T>) : this(
        TitleListButtonBinding.inflate(parent.layoutInflaterOf(), parent, false),
        callbacks
    )

    interface PersonListCallbacks<T : SimplePersonProfile> : PersonAdapter.PersonAdapterCallbacks<T> {
        fun onSeeAll(card: PeopleCard<T>)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: PeopleCard<T>, coloring: Coloring) {
        super.bind(item, coloring)
        binding.titleText.setTextOrGone(item.header)
        adapter.updateItems(item.people)
        adapter.coloring = coloring
        // The listener is set again on each bind, so a recycled holder reports the card it
        // currently shows.
        binding.actionButton.setOnClickListener { callbacks.onSeeAll(item) }
        // The button text is the localized label with the count appended, so a count of 12 gives
        // the label followed by " (12)".
        binding.actionButton.text = contextOf(this).getString(AppStrings.see_all) + " (${item.count})"
        binding.actionButton.visibility = if (item.showSeeAll) View.VISIBLE else View.GONE
        binding.actionButton.applyColoring(coloring.buttonColor)
    }
}
