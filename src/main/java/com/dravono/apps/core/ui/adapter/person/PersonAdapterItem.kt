/*
 * Rows of a people adapter: category headers, which the shared header view holder shows by title,
 * and person rows that wrap any person type.
 */
package com.dravono.apps.core.ui.adapter.person

import app.ui.list.HeaderViewHolder

/** A row of [PersonAdapter]: a category header or a person. */
sealed class PersonAdapterItem<T> {
    data class Category<T>(override val title: String) : PersonAdapterItem<T>(), HeaderViewHolder.Item

    data class Person<T>(val person: T) : PersonAdapterItem<T>()
}
