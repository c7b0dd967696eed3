/*
 * Shows one chip label per item as a square view whose side is an eighth of the parent's width,
 * tinted differently for highlighted items. The factory inflates the layout and fixes its size
 * before the holder exists. The constructor then routes label clicks to the callbacks with
 * whatever item the base holder last bound.
 */
package videocall

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.utils.tintList
import com.dravono.apps.feature.chat.video.HighlightedChipItem
import com.dravono.apps.feature.chat.video.VideoChipItem
import databinding.ItemChipBinding
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

class ChipViewHolder private constructor(
    binding: ItemChipBinding,
    callbacks: Callbacks,
) : BaseViewHolder<VideoChipItem>(binding.root) {
    private val label = binding.text
    /**
     * Tint for every item that isn't a HighlightedChipItem.
     */
    private val defaultTint: ColorStateList = tintList(Color.parseColor("#1f5103"))
    private val highlightTint: ColorStateList = tintList(Color.parseColor("#303030"))

    init {
        label.setOnClickListener { notifyClick(callbacks, this, it) }
    }

    private fun notifyClick(callback: Callbacks, holder: ChipViewHolder, view: View) {
        callback.onItemClicked(holder.item)
    }


    override fun bind(item: VideoChipItem, coloring: Coloring) {
        super.bind(item, coloring)
        label.text = item.label
        // Only HighlightedChipItem gets the highlight tint; any other subtype falls back to the
        // default, so a recycled chip never keeps the wrong tint.
        label.backgroundTintList = when (item) {
            is HighlightedChipItem -> highlightTint
            else -> defaultTint
        }
    }


    companion object {
        private const val SIZE_DIVISOR = 8

        // Chips are square, sized to a fraction of the parent's width
        fun create(parent: ViewGroup, callbacks: Callbacks): ChipViewHolder {
            // Integer division: a 1000 px parent gives 125 px chips, and a parent not yet measured
            // (width 0) gives 0-sized chips.
            val itemSize = parent.width / SIZE_DIVISOR
            val binding = parent.inflater.let { ItemChipBinding.inflate(it, parent, false) }
            // Inflating with the parent and attachToRoot false still produces the parent's layout
            // params; only their two dimensions are overwritten here.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                this.width = itemSize
                this.height = itemSize
            }
            return ChipViewHolder(binding, callbacks)
        }
    }

    interface Callbacks {
        fun onItemClicked(item: VideoChipItem)
    }

}
