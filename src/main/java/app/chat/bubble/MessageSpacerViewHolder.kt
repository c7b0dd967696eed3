/*
 * Shows a spacer row in the message list with a text and optional space above and below it, driven
 * by the message's position flags. The Factory inflates it unattached because RecyclerView adds
 * the row itself.
 */
package app.chat.bubble

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.utils.layoutInflater
import model.PositionedMessage
import databinding.ItemMessageSpacerBinding

class MessageSpacerViewHolder(
    private val binding: ItemMessageSpacerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: PositionedMessage) {
        binding.text.text = message.text

        // Both spaces are set on every bind, so a recycled row never keeps the spacing of an
        // earlier message.
        binding.topSpace.isVisible = message.position.isTopSpaced
        binding.bottomSpace.isVisible = message.position.isBottomSpaced
    }

    companion object Factory {

        fun create(parent: ViewGroup): MessageSpacerViewHolder {

            return ItemMessageSpacerBinding
                .inflate(parent.layoutInflater, parent, false)
                .let(::MessageSpacerViewHolder)
        }
    }
}
