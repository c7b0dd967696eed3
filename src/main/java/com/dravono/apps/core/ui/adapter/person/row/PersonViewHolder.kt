/*
 * Binds a simple person profile to a small row that shows photo, name and role in the theme's text
 * colour. The class is open and generic over the profile type, so subclasses can bind richer
 * profiles through the same row.
 */
package com.dravono.apps.core.ui.adapter.person.row

import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import app.ui.binding.SmallUserInfoBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.model.SimplePersonProfile
import com.dravono.apps.core.ui.utils.getLayoutInflater
import imageloading.loadImage

/**
 * One person of a people list: photo, name and role, with a divider row below. A tap reports the
 * person bound last. (Not the session page's people section, which has this simple name in the
 * person package.)
 */
open class PersonViewHolder<T : SimplePersonProfile> private constructor(
    val binding: SmallUserInfoBinding,
    onClick: (T) -> Unit,
) : BaseViewHolder<T>(binding.root) {

    /**
     * Inflates the row without attaching it to the parent, as a RecyclerView holder requires.
     */
    constructor(parent: ViewGroup, onClick: (T) -> Unit) :
        this(SmallUserInfoBinding.inflate(parent.getLayoutInflater(), parent, false), onClick)

    init {
        // Set once per holder in init rather than in bind, so rebinding adds no extra listener.
        itemView.setOnClickListener { onClick(item) }
    }

    override fun bind(item: T, coloring: Coloring) {
        super.bind(item, coloring)
        // The image is loaded on every bind, so a recycled row requests the new person's photo.
        binding.avatarImage.loadImage(item.imageUrl)
        binding.userInfoView.show(item.name, item.role, coloring.textColor)
    }
}
