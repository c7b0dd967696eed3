/*
 * Builds a bubble shell from item_message_bubble, choosing gravity and background by direction,
 * and returns the root and container as MessageViews.
 */
package app.chat.bubble

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dravono.apps.R

object MessageViewsFactory {

    object BubbleViewsFactory {

        /** An incoming shell sits at the start with a neutral bubble, an own one at the end. */
        fun create(parent: ViewGroup, isIncoming: Boolean): MessageViews {
            // Inflated unattached; the cast requires the layout root to be a LinearLayout.
            val root = LayoutInflater.from(parent.context).inflate(R.layout.item_message_bubble, parent, false) as LinearLayout
            root.gravity = if (isIncoming) Gravity.START else Gravity.END
            // Throws if the layout lacks the container id.
            val container = root.findViewById<ViewGroup>(R.id.container)!!
            container.setBackgroundResource(if (isIncoming) R.drawable.chat_bubble_incoming else R.drawable.chat_bubble_own)
            return MessageViews(root, container)
        }
    }
}
