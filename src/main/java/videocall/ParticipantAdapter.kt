/*
 * Binds VideoParticipant entries into ParticipantViewHolder rows, passing the adapter's current
 * coloring with the item at each position; these holders take no callbacks.
 */
package videocall

import android.view.ViewGroup
import com.dravono.apps.feature.chat.video.VideoParticipant
import app.ui.adapter.BaseAdapter

class ParticipantAdapter :
    BaseAdapter<VideoParticipant, ParticipantViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder =
        ParticipantViewHolder.create(parent)

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
