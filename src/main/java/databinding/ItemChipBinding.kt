/*
 * Inflates the chip layout and holds its text view, found once at construction. A missing id
 * throws and names the id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout item_chip. */
class ItemChipBinding private constructor(val root: View) {
    val text: TextView = requireView(root, R.id.text)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemChipBinding {
            val view = inflater.inflate(R.layout.item_chip, parent, false)
            // parent must be non-null when attaching.
            if (attachToParent) parent!!.addView(view)
            return ItemChipBinding(view)
        }
    }
}
