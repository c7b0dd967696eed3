/*
 * Binds a card item to a row card showing an icon, which sits on a background tinted with the item
 * color, and a title in the same color. A ripple in that color with lower alpha becomes the item's
 * background, and taps report the item id through the callback.
 */
package app.eventdetail.holders

import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.inflaterFrom
import com.dravono.apps.core.ui.utils.withAlpha
import databinding.IconCardBinding
import drawables.DrawableUtils
import imageloading.load
import items.CardItem
import app.ui.adapter.BaseViewHolder
import resources.R
import app.ui.theme.Coloring
import ui.community.SponsorCallbacks

/**
 * View used to display an icon with a title.
 */
class IconCardViewHolder private constructor(
    private val binding: IconCardBinding,
    private val callback: SponsorCallbacks
) : BaseViewHolder<CardItem>(binding.root) {

    override fun bind(item: CardItem, coloring: Coloring) {
        super.bind(item, coloring)

        binding.iconImageView.load(item.iconUrl)
        // If the icon view has no background drawable, this step is skipped.
        binding.iconImageView.background?.setTint(item.color)
        binding.titleText.text = item.title
        binding.titleText.setTextColor(item.color)

        val rippleColor = item.color.withAlpha(90)
        (DrawableUtils.getDrawable(context, R.drawable.card_background_ripple) as? RippleDrawable)?.apply {
            // mutate() gives this drawable its own state, so this card's ripple color stays off
            // other cards built from the same resource; if the resource is not a RippleDrawable,
            // the background is not replaced.
            mutate()
            setColor(rippleColor.colorStateList())
            itemView.background = this
        }

        // The listener is reset on every bind, so a recycled view always reports its current item.
        itemView.setOnClickListener { callback.onViewSelected(item.id) }
    }

    companion object {
        fun create(parent: ViewGroup, callback: SponsorCallbacks): IconCardViewHolder {
            val binding = IconCardBinding.inflate(parent.inflaterFrom, parent, false)
            return IconCardViewHolder(binding, callback)
        }
    }
}
