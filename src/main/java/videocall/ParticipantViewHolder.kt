/*
 * Fills one participant row with avatar image, initials, display name and a speaking highlight,
 * setting each on every bind so a recycled row keeps nothing stale. Name formatting and the
 * highlight tint take their colors from the Coloring passed in.
 */
package videocall

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.formatWith
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.utils.tintList
import com.dravono.apps.feature.chat.video.AnonymousParticipant
import com.dravono.apps.feature.chat.video.VideoParticipant
import databinding.ItemParticipantBinding
import imageloading.loadImage
import app.ui.adapter.BaseViewHolder
import res.PluralResources
import res.StringResources
import app.ui.theme.Coloring

class ParticipantViewHolder private constructor(binding: ItemParticipantBinding) :
    BaseViewHolder<VideoParticipant>(binding.root) {
    private val audioHighlight = binding.audioHighlight
    private val avatar = binding.image
    private val nameText = binding.name
    private val initialsText = binding.initials

    override fun bind(
        item: VideoParticipant,
        coloring: Coloring
    ) {
        super.bind(item, coloring)
        avatar.loadImage(item.avatar.url)
        // First letter of each word of the name
        val initials =
            item.name
                .split(" ")
                .mapNotNull {
                    // firstOrNull skips the empty pieces left by repeated spaces, e.g. "ab  cd"
                    // gives "ac".
                    it.firstOrNull()
                }.joinToString("")
        initialsText.text = initials
        nameText.text =
            when (item) {
                is AnonymousParticipant -> context.resources.getQuantityString(PluralResources.anonymous_participant, 1)
                else -> item.name
            }
        // Only unmuted participants get their name run through name_format with the coloring's
        // background color; muted names stay plain.
        if (!item.isMuted) {
            nameText.text = nameText.text.toString().formatWith(
                context,
                StringResources.name_format,
                coloring.backgroundColor
            )
        }
        audioHighlight.isVisible = item.isSpeaking
        // The tint is reapplied on every bind, even when the highlight is hidden, so a coloring
        // change reaches every bound row.
        audioHighlight.backgroundTintList = tintList(coloring.tintColor)
    }

    companion object {
        /**
         * Inflates without attaching, because the RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup): ParticipantViewHolder {
            val inflater = parent.inflater
            val binding = ItemParticipantBinding.inflate(
                inflater,
                parent,
                false
            )
            return ParticipantViewHolder(binding)
        }
    }
}
