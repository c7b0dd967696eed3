/*
 * A text row for a VideoChipItem. bind sets the label text. The click listener is attached once at
 * construction and reports the holder's item at tap time, which is the one bound last. Holders
 * come only from create, which inflates item_clickable against the parent without attaching it and
 * requires its root to be a TextView.
 */
package videocall

import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.R
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.feature.chat.video.VideoChipItem
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

/** A row showing an item's label; a click reports the item bound last. */
class ClickableItemViewHolder private constructor(
    private val label: TextView,
    callbacks: Callbacks,
) : BaseViewHolder<VideoChipItem>(label) {

    init {
        label.setOnClickListener { callbacks.onItemClicked(item) }
    }

    override fun bind(item: VideoChipItem, coloring: Coloring) {
        super.bind(item, coloring)
        label.text = item.label
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): ClickableItemViewHolder =
            ClickableItemViewHolder(parent.inflater.inflate(R.layout.item_clickable, parent, false) as TextView, callbacks)
    }

    interface Callbacks {
        fun onItemClicked(item: VideoChipItem)
    }
}
