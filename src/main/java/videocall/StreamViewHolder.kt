/*
 * Binds a participant into one video tile. When video is on, it moves the participant's own video
 * view into the tile's card; otherwise it shows a background color, initials and avatar. It is not
 * a RecyclerView holder: ParticipantLayouter creates it and stores it in the tile's tag. Once a
 * video view is placed, a posted call asks a remote participant's subscriber for a resolution
 * matching the stream view's measured size.
 */
package videocall

import android.util.TypedValue
import androidx.core.view.isVisible
import com.opentok.android.VideoUtils
import com.dravono.apps.core.ui.utils.colorOf
import com.dravono.apps.core.ui.utils.detachFromParent
import com.dravono.apps.core.ui.utils.formatWith
import com.dravono.apps.core.ui.utils.tintList
import com.dravono.apps.core.ui.utils.withAlpha
import com.dravono.apps.feature.chat.video.AnonymousParticipant
import com.dravono.apps.feature.chat.video.RemoteParticipant
import com.dravono.apps.feature.chat.video.VideoParticipant
import databinding.ItemVideoStreamBinding
import imageloading.loadImage
import logging.Logger
import res.ColorResources
import res.PluralResources
import res.StringResources
import app.ui.theme.Coloring

class StreamViewHolder(binding: ItemVideoStreamBinding) {
    private val context = binding.root.context
    private val streamBinding = binding.itemVideoStreamIncluded

    // Asks the subscriber for a stream matching the view's size
    private fun applyResolution(
        item: VideoParticipant,
        holder: StreamViewHolder
    ) {
        ((item as? RemoteParticipant)
            ?.subscriberKit)
            ?.setPreferredResolution(
                VideoUtils.Size(
                    holder.streamBinding.streamView.width,
                    holder.streamBinding.streamView.height
                )
            )
    }

    fun bind(
        position: Int,
        item: VideoParticipant,
        coloring: Coloring
    ) {
        Logger.log("Binding item at index $position, $item")
        val view = item.videoView
        val container = streamBinding.videoContainer

        if (item.hasVideo && view != null) {
            // Skips the swap when this view is already the first child, so rebinding the same
            // participant doesn't detach and reattach its video.
            if (container.getChildAt(0) != view) {
                container.removeAllViews()
                // A View can have only one parent, so the video view is pulled out of any previous
                // tile before it is added here.
                view.detachFromParent()
                container.addView(view)
            }
            // Posted so the stream view's width and height are read after layout; read at once,
            // they may still be 0.
            streamBinding.streamView.post {
                applyResolution(item, this@StreamViewHolder)
            }
        } else {
            container.setCardBackgroundColor(coloring.backgroundColor)
            // Also removes a video view still shown from an earlier bind once video turns off.
            container.removeAllViews()
        }

        streamBinding.initials.isVisible = !item.hasVideo
        // The avatar is visible only without video and with a URL, yet loadImage runs either way.
        streamBinding.image.isVisible = !item.hasVideo && item.avatar.url != null
        streamBinding.image.loadImage(item.avatar.url)
        streamBinding.speakingBackground.isVisible = item.isSpeaking
        streamBinding.speakingBackground.backgroundTintList =
            tintList(withAlpha(coloring.tintColor, 200))

        val initials =
            item.name.split(" ").mapNotNull { it.firstOrNull() }.joinToString("")
        streamBinding.initials.text = initials
        streamBinding.name.text = when (item) {
            is AnonymousParticipant -> context.resources.getQuantityString(
                PluralResources.anonymous_participant, 1
            )

            else -> item.name
        }
        // Unlike ParticipantViewHolder, this formats the name with a color from a resource, not
        // from the coloring.
        if (!item.isMuted) streamBinding.name.text = streamBinding.name.text.toString().formatWith(
            context,
            StringResources.name_format,
            context.colorOf(ColorResources.name_color)
        )
    }


    init {
        streamBinding.initials.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        streamBinding.image.clipToOutline = true
    }
}
