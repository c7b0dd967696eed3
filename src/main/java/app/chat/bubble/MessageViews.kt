package app.chat.bubble

import android.view.View
import android.view.ViewGroup

/** A bubble shell: the row [root] and the [container] that holds the message's content. */
class MessageViews(val root: View, val container: ViewGroup)
