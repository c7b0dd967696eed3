/*
 * Inflates the own-message text row. Like ItemTextMessageBinding, its root is the text view
 * itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravono.apps.feature.chat.chatroom.TextMessageTextView
import com.dravono.apps.R

/** Binding of layout item_text_message_own. */
class ItemTextMessageOwnBinding private constructor(val root: TextMessageTextView) {
    /**
     * findViewById checks the root first, so a root carrying this id is returned as text.
     */
    val text: TextMessageTextView = requireView(root, R.id.text)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTextMessageOwnBinding {
            val view = inflater.inflate(R.layout.item_text_message_own, parent, false)
            if (attachToParent) parent!!.addView(view)
            // The cast fails with ClassCastException for any other root class.
            return ItemTextMessageOwnBinding(view as TextMessageTextView)
        }
    }
}
