/*
 * Inflates the own-message reply row. It uses the same ids and field types as
 * ItemReplyMessageBinding, including the text view class, so filling code can treat both alike.
 */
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
    val bubble: View = requireView(root, R.id.bubble)
    val icon: ImageView = requireView(root, R.id.icon)
    val title: TextView = requireView(root, R.id.title)
    /**
     * A view of another class at this id fails with ClassCastException when the field is assigned.
     */
    val text: TextMessageTextView = requireView(root, R.id.text)
    val voteButton: TextView = requireView(root, R.id.voteButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemReplyMessageOwnBinding {
            val view = inflater.inflate(R.layout.item_reply_message_own, parent, false)
            // parent must be non-null when attachToParent is true.
            if (attachToParent) parent!!.addView(view)
            return ItemReplyMessageOwnBinding(view)
        }
    }
}
