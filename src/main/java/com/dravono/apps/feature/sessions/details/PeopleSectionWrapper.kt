package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.person.PersonItem
import people.PersonItemModel

data class PeopleSectionWrapper(val wrapped: PersonItem<PersonItemModel>) : ClassNamedItem() {

    /**
     * Fixed at construction: the category text, or the base id when category is null.
     */
    private val sectionId: String = this.wrapped.category?.toString() ?: super.id
    override val id: String
        get() {
            return sectionId
        }

}
