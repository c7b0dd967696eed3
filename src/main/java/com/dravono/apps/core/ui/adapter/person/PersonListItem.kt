/*
 * Rows of a people section: either a role header with its title, or a person's item model.
 */
package com.dravono.apps.core.ui.adapter.person

import com.dravono.apps.core.ui.model.PersonItemModel

/** A row of a people section: a role header or a person. */
sealed class PersonListItem {
    data class Header(val title: String) : PersonListItem()
    data class PersonItem(val model: PersonItemModel) : PersonListItem()
}
