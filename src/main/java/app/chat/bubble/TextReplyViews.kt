package app.chat.bubble

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView

/** The views of a thread-starting message, the same for incoming and own layouts. */
data class TextReplyViews(
    val root: View,
    val iconView: ImageView,
    val titleView: TextView,
    val messageView: TextMessageTextView,
    val replyButton: TextView,
)
