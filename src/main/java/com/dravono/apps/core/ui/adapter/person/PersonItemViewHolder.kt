/*
 * Declares the callbacks a people section reports: a tapped person together with the full list and
 * its index, and see-all with the section.
 */
package com.dravono.apps.core.ui.adapter.person

/** What a people section reports: a person opened, or "see all". */
interface PersonItemViewHolder {
    interface Callbacks<T> {
        fun onPersonClick(person: T, people: List<T>, index: Int)
        fun onSeeAll(card: PersonSection)
    }
}
