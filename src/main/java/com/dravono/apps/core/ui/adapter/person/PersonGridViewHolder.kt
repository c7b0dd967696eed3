/*
 * Binds one person to a grid card, rendering the person and applying the colouring. The click
 * listener is set once in init and reads the holder's item at tap time, so a recycled holder
 * reports the person it currently shows.
 */
package com.dravono.apps.core.ui.adapter.person

import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import app.ui.binding.GridUserInfoBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.model.PersonItemModel
import com.dravono.apps.core.ui.utils.getLayoutInflater

/** A person card of a two-column people grid; a tap reports the person bound last. */
class PersonGridViewHolder private constructor(
    private val binding: GridUserInfoBinding,
    onClick: (PersonItemModel) -> Unit,
) : BaseViewHolder<PersonItemModel>(binding.root) {

    init {
        // Set once per holder, so rebinding never adds another listener.
        itemView.setOnClickListener { onClick(item) }
    }

    override fun bind(item: PersonItemModel, coloring: Coloring) {
        super.bind(item, coloring)
        binding.userInfo.userDataRenderer.bindPerson(item)
        binding.userInfo.userDataRenderer.applyColoring(coloring)
    }

    companion object {
        /**
         * Inflates the card without attaching it to the parent and leaves attaching to the
         * RecyclerView.
         */
        fun create(parent: ViewGroup, onClick: (PersonItemModel) -> Unit) =
            PersonGridViewHolder(GridUserInfoBinding.inflate(parent.getLayoutInflater(), parent, false), onClick)
    }
}
