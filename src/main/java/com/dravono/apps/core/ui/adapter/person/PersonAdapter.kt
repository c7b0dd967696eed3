/*
 * Shows one flat list that mixes category headers and person rows. getItemViewType picks a holder
 * type for each item, and onCreateViewHolder builds the matching holder. When a person row is
 * bound, its included row view is hidden if that person is the last one before the next header or
 * at the end of the list. A click on a person rebuilds the list of people only, leaving out
 * headers. The person is then reported through the callbacks along with its index in that list.
 */
package com.dravono.apps.core.ui.adapter.person

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.model.SimplePersonProfile
import app.ui.list.HeaderViewHolder
import com.dravono.apps.core.ui.adapter.person.row.PersonViewHolder
import app.ui.adapter.BaseAdapter
import app.ui.header.HeaderStyle

/**
 * Adapter used to display a list of persons [SimplePersonProfile] with category header.
 */
class PersonAdapter<T : SimplePersonProfile>(
    private val callbacks: PersonAdapterCallbacks<T>
) : BaseAdapter<PersonAdapterItem<out T>, RecyclerView.ViewHolder>() {

    private companion object {
        const val PERSON_TYPE = 0
        const val HEADER_TYPE = Int.MAX_VALUE
    }

    interface PersonAdapterCallbacks<T> {
        fun onPersonSelected(person: T, people: List<T>, index: Int)
    }

    private fun onSinglePersonClicked(person: T) {
        val people = items.filterIsInstance<PersonAdapterItem.Person<T>>().map { it.person }
        // The index counts persons only, so for header, A, B, header, C, a click on C gives 2.
        // indexOf returns the first equal entry, so duplicate profiles report the earlier index.
        val index = people.indexOf(person)
        callbacks.onPersonSelected(person, people, index)
    }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is PersonAdapterItem.Category<*> -> HEADER_TYPE
            is PersonAdapterItem.Person<*> -> PERSON_TYPE
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is PersonAdapterItem.Category<*>) {
            (holder as HeaderViewHolder).bind(item as PersonAdapterItem.Category<T>, coloring)
        } else if (item is PersonAdapterItem.Person<*>) {
            (holder as PersonViewHolder<T>).bind(item.person as T, coloring)
            // A person counts as last when no position follows it or the next item is a category
            // header.
            val isLast = itemCount <= position + 1 || items[position + 1] is PersonAdapterItem.Category<*>
            holder.binding.includedRow.root.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER_TYPE -> HeaderViewHolder.create(parent, HeaderStyle.REGULAR)
            PERSON_TYPE -> PersonViewHolder(parent, ::onSinglePersonClicked)
            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }
}
