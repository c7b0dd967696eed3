package com.dravono.apps.core.ui.adapter.person


/** A people section: its title, its rows, the server-side total and its category. */
data class PersonSection(
    val title: Int?,
    val values: List<PersonListItem>,
    val maxCount: Int,
    val category: PersonCategory?,
)
