/*
 * Shows a call message inside a chat bubble. The Factory builds the shared bubble views for the
 * given direction, inflates the call layout into that bubble's container, and passes both to the
 * private constructor. Each bind fills the title, relative time and join state. A tap on the join
 * button goes through getCallbacks to the callbacks given at creation.
 */
package app.chat.bubble

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import chat.R
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.relativeTime
import model.CallMessage
import databinding.ItemCallMessageBinding
import app.ui.theme.Coloring

class CallMessageView private constructor(
    private val binding: ItemCallMessageBinding,
    baseMessageViews: MessageViews,
    private val callbacks: CallMessageCallbacks
) : BaseMessageView<CallMessage>(binding.bubble, false, baseMessageViews) {

    private val titleView = binding.title

    private val joinButton = binding.joinButton
    private val callEndedButton = binding.callEndedButton
    private val agoTextView = binding.agoText

    /**
     * super.bind runs first, so the base bubble is set before the call fields. A recycled view is
     * bound again for each new item, so every field here and the click listener are overwritten
     * each time.
     */
    override fun bind(item: CallMessage, coloring: Coloring) {
        super.bind(item, coloring)

        val call = item.call

        // Title
        titleView.text = context.getString(R.string.callParticipants, call.name)

        // Ago
        agoTextView.text = item.date.relativeTime(context)

        // Join
        joinButton.isVisible = !item.isEnded
        callEndedButton.isVisible = item.isEnded

        // Click
        joinButton.setOnClickListener { item.onJoinClick(it) }

        // Colors
        joinButton.backgroundTintList = coloring.backgroundColor.colorStateList
    }

    private fun CallMessage.onJoinClick(view: View) {
        getCallbacks().onJoinRequested(this)
    }

    override fun getCallbacks(): CallMessageCallbacks {
        return callbacks
    }

    interface CallMessageCallbacks : BaseMessageView.BaseMessageCallbacks {
        fun onJoinRequested(item: CallMessage)
    }

    companion object Factory {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: CallMessageCallbacks): CallMessageView {

            val bubbleViews = MessageViewsFactory.BubbleViewsFactory.create(parent, isIncoming)

            // The layout is attached to the bubble container, not to parent; the bubble views
            // decide where it sits in the row.
            val callViews = ItemCallMessageBinding.inflate(parent.layoutInflater, bubbleViews.container, true)

            return CallMessageView(callViews, bubbleViews, callbacks)
        }
    }
}
