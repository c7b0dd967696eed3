/*
 * Inflates a section row with its icon, action icon and title. All three are found at
 * construction, and the first missing id throws NullPointerException naming it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout section_row. */
class SectionRowBinding private constructor(val root: View) {
    val icon: ImageView = requireView(root, R.id.icon)
    /**
     * A separate required id from icon, so both image views must exist in the layout.
     */
    val actionIcon: ImageView = requireView(root, R.id.actionIcon)
    val titleText: TextView = requireView(root, R.id.titleText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionRowBinding {
            val view = inflater.inflate(R.layout.section_row, parent, false)
            // parent must be non-null when attachToParent is true.
            if (attachToParent) parent!!.addView(view)
            return SectionRowBinding(view)
        }
    }
}
