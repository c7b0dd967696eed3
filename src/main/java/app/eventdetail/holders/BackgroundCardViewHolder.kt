/*
 * Binds a card item to a card with a background image under a colored overlay and a title, and
 * reports taps with the item id through the callback. Holders come only from create, which
 * inflates the layout unattached so the RecyclerView can add it.
 */
package app.eventdetail.holders

import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.inflaterFrom
import com.dravono.apps.core.ui.utils.withAlpha
import databinding.BackgroundCardBinding
import drawables.DrawableUtils
import imageloading.load
import items.CardItem
import app.ui.adapter.BaseViewHolder
import resources.R
import app.ui.theme.Coloring
import ui.community.ViewCallbacks

class BackgroundCardViewHolder private constructor(
    private val binding: BackgroundCardBinding,
    private val callback: ViewCallbacks,
) : BaseViewHolder<CardItem>(binding.root) {

  override fun bind(item: CardItem, coloring: Coloring) {
    super.bind(item, coloring)

    binding.backgroundImageView.load(item.imageUrl)
    binding.titleText.text = item.title

    // With no image the overlay is the item color as is; with an image the same color gets a lower
    // alpha so the picture shows through.
    val overlayColor = if (item.imageUrl.isNullOrEmpty()) {
      item.color
    } else {
      item.color.withAlpha(164)
    }

    binding.overlay.setBackgroundColor(overlayColor)

    val rippleColor = item.color.withAlpha(90)
    (DrawableUtils.getDrawable(context, R.drawable.card_foreground_ripple) as? RippleDrawable)?.apply {
      // mutate() gives this drawable its own state, so the color set next does not recolor other
      // cards built from the same resource; if the resource is not a RippleDrawable, the
      // foreground is left as it was.
      mutate()
      setColor(rippleColor.colorStateList())
      itemView.foreground = this
    }

    // The listener is set again on every bind, so a recycled view reports the id of its current
    // item.
    itemView.setOnClickListener { callback.onViewSelected(item.id) }
  }


  companion object {
    fun create(parent: ViewGroup, callback: ViewCallbacks): BackgroundCardViewHolder {
      val binding = BackgroundCardBinding.inflate(parent.inflaterFrom, parent, false)
      return BackgroundCardViewHolder(binding, callback)
    }
  }
}
