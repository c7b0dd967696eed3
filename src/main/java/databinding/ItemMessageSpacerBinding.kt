/*
 * Inflates the message spacer row with its text and its top and bottom space views, all found when
 * the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_message_spacer. */
class ItemMessageSpacerBinding private constructor(val root: View) {
    val text: TextView = requireView(root, R.id.text)
    /**
     * Both spaces are plain Views, so any view class with these ids is accepted.
     */
    val topSpace: View = requireView(root, R.id.topSpace)
    val bottomSpace: View = requireView(root, R.id.bottomSpace)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMessageSpacerBinding {
            val view = inflater.inflate(R.layout.item_message_spacer, parent, false)
            // With attachToParent true, a null parent throws NullPointerException.
            if (attachToParent) parent!!.addView(view)
            return ItemMessageSpacerBinding(view)
        }
    }
}
