/*
 * Actions a person row can request (starring, picking or opening), each carrying the person so
 * that handlers can read it without matching on the subtype.
 */
package com.dravono.apps.core.ui.adapter.person

import com.dravono.apps.core.ui.model.PersonItemModel

/** What a person row of the people list asks for. */
sealed class PersonRowAction {
    abstract val person: PersonItemModel

    data class Star(override val person: PersonItemModel) : PersonRowAction()

    data class Pick(override val person: PersonItemModel) : PersonRowAction()

    data class Open(override val person: PersonItemModel) : PersonRowAction()
}
