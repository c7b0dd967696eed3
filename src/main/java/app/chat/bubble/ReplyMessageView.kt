/*
 * Shows a text message with a reply button inside a chat bubble. The Factory chooses the incoming
 * or own layout and wraps its children in TextReplyViews. bind hands the message to the text view,
 * then colors the links, highlight and reply button by direction and highlight state, and sends
 * reply taps to the callbacks. These callbacks extend the text message callbacks, so the same
 * object also gets mention clicks from the text view.
 */
package app.chat.bubble

import android.view.View
import android.view.ViewGroup
import chat.R
import com.dravono.apps.core.ui.utils.color
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.styled
import com.dravono.apps.core.ui.utils.withAlpha
import model.ReplyMessage
import databinding.ItemReplyMessageBinding
import databinding.ItemReplyMessageOwnBinding
import app.ui.theme.Coloring

class ReplyMessageView(
    private val views: TextReplyViews,
    baseMessageViews: MessageViews,
    private val callbacks: ReplyMessageCallbacks
) : BaseMessageView<ReplyMessage>(views.root, baseMessageViews = baseMessageViews) {

    private val iconView = views.iconView
    private val titleView = views.titleView
    private val messageView = views.messageView
    private val replyButton = views.replyButton

    /**
     * Mention clicks are wired once at construction. The constructor's callbacks property is
     * already assigned when init runs, so getCallbacks returns it here.
     */
    init {
        messageView.onMentionClickedListener = getCallbacks()
    }

    override fun bind(item: ReplyMessage, coloring: Coloring) {
        super.bind(item, coloring)

        messageView.setMessage(item)

        // CTA
        val replyColor = when {
            item.isHighlighted -> coloring.backgroundColor
            else -> context.color(R.color.neutral)
        }

        // With replies, the count is styled next to the reply icon, so a count of 3 shows "3"
        // beside it. With zero replies, only the icon is styled, with no count text and no suffix.
        replyButton.text = if (item.replyCount > 0) {
            item.replyCount.toString().styled(context, R.drawable.replyCount, replyColor)
        } else {
            "".styled(context, R.drawable.replyCount, replyColor, suffix = "")
        }
        // The text color is set as well as the styled span, so the button's own text color matches
        // the chosen reply color.
        replyButton.setTextColor(replyColor)

        replyButton.setOnClickListener { item.onReplyClick(it) }

        // Incoming messages use the theme background for both link colors and the accent color for
        // icon and title. Own messages keep the icon and title colors from their layout.
        if (item.status.isIncoming) {
            messageView.setLinkColors(coloring.backgroundColor, coloring.backgroundColor)
            iconView.imageTintList = coloring.accentColor.colorStateList
            titleView.setTextColor(coloring.accentColor)
        } else {
            // For own messages, the first link color is the text view's own default text color,
            // not the theme color.
            messageView.setLinkColors(messageView.textColors.defaultColor, coloring.backgroundColor)
        }
        // withAlpha(80) gives a translucent version of the background color for the text selection
        // highlight.
        messageView.highlightColor = coloring.backgroundColor.withAlpha(80)
    }

    private fun ReplyMessage.onReplyClick(view: View) {
        getCallbacks().onReplyRequested(this)
    }

    override fun getCallbacks(): ReplyMessageCallbacks {
        return callbacks
    }

    interface ReplyMessageCallbacks : TextMessageView.TextMessageCallbacks {
        fun onReplyRequested(message: ReplyMessage)
    }

    companion object Factory {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: ReplyMessageCallbacks): ReplyMessageView {

            val bubbleViews = MessageViewsFactory.BubbleViewsFactory.create(parent, isIncoming)

            val replyViews = if (isIncoming) {
                ItemReplyMessageBinding.inflate(parent.layoutInflater, bubbleViews.container, true)
                    .let { TextReplyViews(it.bubble, it.icon, it.title, it.text, it.voteButton) }
            } else {
                ItemReplyMessageOwnBinding.inflate(parent.layoutInflater, bubbleViews.container, true)
                    .let { TextReplyViews(it.bubble, it.icon, it.title, it.text, it.voteButton) }
            }

            return ReplyMessageView(replyViews, bubbleViews, callbacks)
        }
    }
}
