/*
 * Inflates a layout whose root is the expandable text view itself, so root is the binding's only
 * field.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravono.apps.R
import com.dravono.apps.core.ui.widget.ExpandableTextView

/** Binding of layout section_expandable_text (the view is the whole layout). */
class ExpandableTextBinding private constructor(val root: ExpandableTextView) {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExpandableTextBinding {
            // The cast throws ClassCastException if the layout's root is any other view class.
            val view = inflater.inflate(R.layout.section_expandable_text, parent, false) as ExpandableTextView
            // With attachToParent true, a null parent makes the !! throw NullPointerException.
            if (attachToParent) parent!!.addView(view)
            return ExpandableTextBinding(view)
        }
    }
}
