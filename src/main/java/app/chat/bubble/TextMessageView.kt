/*
 * Shows a plain text message in a chat bubble using the incoming or own text layout. Both layouts
 * provide a TextMessageTextView, which is passed to the base class as the bubble view itself. The
 * Factory builds the shared bubble views and picks the text view; bind then sets the message,
 * applies the view's defaults, and colors links and highlight by direction.
 */
package app.chat.bubble

import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.withAlpha
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import model.TextMessage
import databinding.ItemTextMessageBinding
import databinding.ItemTextMessageOwnBinding
import app.ui.theme.Coloring

class TextMessageView private constructor(
    private val textView: TextMessageTextView,
    baseMessageViews: MessageViews,
    private val callbacks: TextMessageCallbacks
) : BaseMessageView<TextMessage>(textView, baseMessageViews = baseMessageViews) {

    init {
        // Mention clicks go to the creation callbacks, which also implement
        // TextMessageTextView.Callbacks through TextMessageCallbacks.
        textView.onMentionClickedListener = getCallbacks()
    }

    override fun bind(item: TextMessage, coloring: Coloring) {
        super.bind(item, coloring)

        textView.setMessage(item)

        // Defaults
        textView.applyDefaults()

        // Incoming messages use the theme background for both link colors. Own messages keep the
        // view's default text color as the first link color.
        if (item.status.isIncoming) {
            textView.setLinkColors(coloring.backgroundColor, coloring.backgroundColor)
        } else {
            textView.setLinkColors(textView.textColors.defaultColor, coloring.backgroundColor)

        }
        // The selection highlight is the background color at alpha 80, set on every bind so it
        // follows the current coloring.
        textView.highlightColor = coloring.backgroundColor.withAlpha(80)
    }

    override fun getCallbacks(): TextMessageCallbacks {
        return callbacks
    }

    interface TextMessageCallbacks : BaseMessageView.BaseMessageCallbacks, TextMessageTextView.Callbacks

    companion object Factory {

        fun create(
            parent: ViewGroup, isIncoming: Boolean,
            callbacks: TextMessageCallbacks
        ): TextMessageView {

            val bubbleViews = MessageViewsFactory.BubbleViewsFactory.create(parent, isIncoming)

            val textView = if (isIncoming) {
                ItemTextMessageBinding.inflate(parent.layoutInflater, bubbleViews.container, true).text
            } else {
                ItemTextMessageOwnBinding.inflate(parent.layoutInflater, bubbleViews.container, true).text
            }

            return TextMessageView(textView, bubbleViews, callbacks)
        }
    }
}
