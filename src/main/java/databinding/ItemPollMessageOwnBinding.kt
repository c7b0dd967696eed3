package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_poll_message_own. */
class ItemPollMessageOwnBinding private constructor(val root: View) {
    val bubble: View = root.findViewById(R.id.bubble)!!
    val icon: ImageView = root.findViewById(R.id.icon)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val text: TextView = root.findViewById(R.id.text)!!
    val voteButton: View = root.findViewById(R.id.voteButton)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPollMessageOwnBinding {
            val view = inflater.inflate(R.layout.item_poll_message_own, parent, false)
            if (attachToParent) parent!!.addView(view)
            return ItemPollMessageOwnBinding(view)
        }
    }
}
