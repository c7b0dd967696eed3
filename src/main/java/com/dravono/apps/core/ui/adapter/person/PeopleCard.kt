package com.dravono.apps.core.ui.adapter.person

import com.dravono.apps.core.ui.model.SimplePersonProfile

/**
 * A people card: its title, its rows, the total behind "see all" and whether that button shows.
 */
data class PeopleCard<T : SimplePersonProfile>(
    val header: String?,
    val people: List<PersonAdapterItem<out T>>,
    val count: Int,
    val showSeeAll: Boolean,
)
