package com.dravono.apps.core.ui.adapter.person

import com.dravono.apps.core.ui.model.PersonItemModel

/** What a person row of the people list asks for (an action, not a view holder). */
sealed class ListFilterViewHolder {
    abstract val person: PersonItemModel

    data class Star(override val person: PersonItemModel) : ListFilterViewHolder()

    data class Pick(override val person: PersonItemModel) : ListFilterViewHolder()

    data class Open(override val person: PersonItemModel) : ListFilterViewHolder()
}
