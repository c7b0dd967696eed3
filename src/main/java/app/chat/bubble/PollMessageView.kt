/*
 * Shows a poll message in a chat bubble, with one layout for incoming messages and another for own
 * messages. The Factory picks the binding from isIncoming and copies its child views into
 * PollViews, so the rest of the class works the same with either layout. bind sets the text and
 * the vote action, and a vote tap reaches the creation callbacks through getCallbacks.
 */
package app.chat.bubble

import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.layoutInflater
import model.PollMessage
import databinding.ItemPollMessageBinding
import databinding.ItemPollMessageOwnBinding
import app.ui.theme.Coloring

class PollMessageView(
    private val views: PollViews,
    baseMessageViews: MessageViews,
    private val callbacks: PollMessageCallbacks
) : BaseMessageView<PollMessage>(views.root, baseMessageViews = baseMessageViews) {

    private val iconView = views.iconView
    private val titleView = views.titleView
    private val textView = views.textView
    private val voteButton = views.voteButton

    /**
     * super.bind handles the base bubble state; this method only adds the poll text, the click
     * action and the incoming tint.
     */
    override fun bind(item: PollMessage, coloring: Coloring) {
        super.bind(item, coloring)

        // Text
        textView.text = item.text

        // CTA
        voteButton.setOnClickListener { item.onVoteClick(it) }

        // Only incoming polls recolor the icon and title with the accent color; for own polls
        // these stay as the own layout defines them.
        if (item.status.isIncoming) {
            iconView.imageTintList = coloring.accentColor.colorStateList
            titleView.setTextColor(coloring.accentColor)
        }
    }

    private fun PollMessage.onVoteClick(view: View) {
        getCallbacks().onVoteRequested(this)
    }

    override fun getCallbacks(): PollMessageCallbacks {
        return callbacks
    }

    interface PollMessageCallbacks : BaseMessageView.BaseMessageCallbacks {
        fun onVoteRequested(message: PollMessage)
    }

    companion object Factory {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: PollMessageCallbacks): PollMessageView {

            val bubbleViews = MessageViewsFactory.BubbleViewsFactory.create(parent, isIncoming)

            // The choice is made once at creation, so a view built for one direction should only
            // be bound to messages of that direction.
            val pollViews = if (isIncoming) {
                ItemPollMessageBinding.inflate(parent.layoutInflater, bubbleViews.container, true)
                    .let { PollViews(it.bubble, it.icon, it.title, it.text, it.voteButton) }
            } else {
                ItemPollMessageOwnBinding.inflate(parent.layoutInflater, bubbleViews.container, true)
                    .let { PollViews(it.bubble, it.icon, it.title, it.text, it.voteButton) }
            }

            return PollMessageView(pollViews, bubbleViews, callbacks)
        }
    }
}
