/*
 * Holds a list's section header row. create inflates item_list_header, whose root must be a
 * TextView, and applies the chosen style's text appearance once. bind then sets the item's title
 * and the coloring's text colour on every bind.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.ui.adapter.BaseViewHolder
import app.ui.header.HeaderStyle
import app.ui.theme.Coloring
import com.dravono.apps.R

/**
 * The title row that opens a section of a list, in the coloring's text colour.
 */
class HeaderViewHolder private constructor(
    private val titleView: TextView,
) : BaseViewHolder<HeaderViewHolder.Item>(titleView) {

    /** A list item shown as a section header. */
    interface Item {
        val title: CharSequence
    }

    override fun bind(item: Item, coloring: Coloring) {
        super.bind(item, coloring)
        titleView.text = item.title
        // This runs after the appearance set in create, so it overrides any colour that appearance
        // carries.
        titleView.setTextColor(coloring.textColor)
    }

    companion object {
        fun create(parent: ViewGroup, style: HeaderStyle = HeaderStyle.REGULAR): HeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_header, parent, false) as TextView
            TextViewCompat.setTextAppearance(view, style.textAppearance)
            return HeaderViewHolder(view)
        }
    }
}
