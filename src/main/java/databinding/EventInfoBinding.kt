/*
 * Inflates the event info layout and exposes its section container. The container is looked up
 * once, when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dravono.apps.R

/** Binding of layout event_info. */
class EventInfoBinding private constructor(val root: View) {
    val sectionContainer: LinearLayout = requireView(root, R.id.sectionContainer)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EventInfoBinding {
            // Attaching happens separately so the parent's layout params still apply. parent must
            // be non-null when attachToParent is true.
            val view = inflater.inflate(R.layout.event_info, parent, false)
            if (attachToParent) parent!!.addView(view)
            return EventInfoBinding(view)
        }
    }
}
