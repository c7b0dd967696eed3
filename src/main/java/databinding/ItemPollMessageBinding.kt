/*
 * Inflates a poll message row with its bubble, icon, title, text and vote button. Each is found by
 * id at construction, and the first one missing throws NullPointerException naming it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_poll_message. */
class ItemPollMessageBinding private constructor(val root: View) {
    val bubble: View = requireView(root, R.id.bubble)
    val icon: ImageView = requireView(root, R.id.icon)
    val title: TextView = requireView(root, R.id.title)
    val text: TextView = requireView(root, R.id.text)
    /**
     * Typed as View, so any view class at that id is accepted.
     */
    val voteButton: View = requireView(root, R.id.voteButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPollMessageBinding {
            val view = inflater.inflate(R.layout.item_poll_message, parent, false)
            // parent must be non-null when attaching.
            if (attachToParent) parent!!.addView(view)
            return ItemPollMessageBinding(view)
        }
    }
}
