package app.chat.bubble

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The views of a poll bubble, the same for incoming and own layouts. */
data class PollViews(
    val root: View,
    val iconView: ImageView,
    val titleView: TextView,
    val textView: TextView,
    val voteButton: View,
)
