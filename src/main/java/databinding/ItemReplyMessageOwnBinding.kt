package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import com.dravono.apps.R

/** Binding of layout item_reply_message_own. */
class ItemReplyMessageOwnBinding private constructor(val root: View) {
    val bubble: View = root.findViewById(R.id.bubble)!!
    val icon: ImageView = root.findViewById(R.id.icon)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val text: TextMessageTextView = root.findViewById(R.id.text)!!
    val voteButton: TextView = root.findViewById(R.id.voteButton)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemReplyMessageOwnBinding {
            val view = inflater.inflate(R.layout.item_reply_message_own, parent, false)
            if (attachToParent) parent!!.addView(view)
            return ItemReplyMessageOwnBinding(view)
        }
    }
}
