/*
 * Feeds VideoChipItem entries into ChipViewHolder rows, giving every new holder the same callbacks
 * and binding each with the adapter's coloring.
 */
package videocall

import android.view.ViewGroup
import com.dravono.apps.feature.chat.video.VideoChipItem
import app.ui.adapter.BaseAdapter

class ChipAdapter(private val callbacks: ChipViewHolder.Callbacks) :
    BaseAdapter<VideoChipItem, ChipViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder =
        ChipViewHolder.create(parent, callbacks)

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
