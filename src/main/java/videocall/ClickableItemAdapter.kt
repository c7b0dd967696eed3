/*
 * Adapts VideoChipItem entries to ClickableItemViewHolder rows: each new holder shares the same
 * callbacks, and binding passes the item at that position with the adapter's coloring.
 */
package videocall

import android.view.ViewGroup
import com.dravono.apps.feature.chat.video.VideoChipItem
import app.ui.adapter.BaseAdapter

class ClickableItemAdapter(private val callbacks: ClickableItemViewHolder.Callbacks) :
    BaseAdapter<VideoChipItem, ClickableItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableItemViewHolder {
        return ClickableItemViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: ClickableItemViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
