/*
 * Wraps a PersonSection as a list item keyed by its category.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.adapter.person.PersonSection


data class PeopleSectionWrapper(val wrapped: PersonSection) : ClassNamedItem() {

    /**
     * Computed once: the category's text, or the inherited id when category is null.
     */
    private val sectionId: String = this.wrapped.category?.toString() ?: super.id
    override val id: String
        get() {
            return sectionId
        }

}
