package com.dravono.apps.core.ui.adapter.person

import android.view.ViewGroup
import com.dravono.apps.core.ui.adapter.person.row.PersonViewHolder
import com.dravono.apps.core.ui.model.PersonItemModel

/**
 * Simple person view holder for use with RecyclerView.
 */
class SinglePersonViewHolder(
    parent: ViewGroup,
    onSinglePersonClicked: (PersonItemModel) -> Unit
) : PersonViewHolder<PersonItemModel>(parent, onSinglePersonClicked)
