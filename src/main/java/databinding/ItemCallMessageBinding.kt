/*
 * Inflates a call message row. Its bubble, title, join and ended buttons and time text are all
 * looked up when the binding is constructed, and a missing id throws NullPointerException that
 * names it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_call_message. */
class ItemCallMessageBinding private constructor(val root: View) {
    val bubble: View = requireView(root, R.id.bubble)
    val title: TextView = requireView(root, R.id.title)
    val joinButton: Button = requireView(root, R.id.joinButton)
    /**
     * Typed only as View, so any view class at that id is accepted.
     */
    val callEndedButton: View = requireView(root, R.id.callEndedButton)
    val agoText: TextView = requireView(root, R.id.agoText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCallMessageBinding {
            val view = inflater.inflate(R.layout.item_call_message, parent, false)
            // parent must be non-null when attachToParent is true.
            if (attachToParent) parent!!.addView(view)
            return ItemCallMessageBinding(view)
        }
    }
}
