/*
 * Inflates a participant tile with its audio highlight, image, name and initials. All four are
 * looked up at construction, so a layout missing one fails at once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_participant. */
class ItemParticipantBinding private constructor(val root: View) {
    val audioHighlight: View = requireView(root, R.id.audioHighlight)
    val image: ImageView = requireView(root, R.id.image)
    val name: TextView = requireView(root, R.id.name)
    /**
     * Held beside image with its own id, so callers can fill either view.
     */
    val initials: TextView = requireView(root, R.id.initials)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemParticipantBinding {
            val view = inflater.inflate(R.layout.item_participant, parent, false)
            // parent must be non-null when attachToParent is true.
            if (attachToParent) parent!!.addView(view)
            return ItemParticipantBinding(view)
        }
    }
}
