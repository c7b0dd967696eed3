package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_call_message. */
class ItemCallMessageBinding private constructor(val root: View) {
    val bubble: View = root.findViewById(R.id.bubble)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val joinButton: Button = root.findViewById(R.id.joinButton)!!
    val callEndedButton: View = root.findViewById(R.id.callEndedButton)!!
    val agoText: TextView = root.findViewById(R.id.agoText)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCallMessageBinding {
            val view = inflater.inflate(R.layout.item_call_message, parent, false)
            if (attachToParent) parent!!.addView(view)
            return ItemCallMessageBinding(view)
        }
    }
}
