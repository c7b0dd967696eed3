/*
 * Shows one exhibitor in a RecyclerView row. create inflates exhibitor_list_row without attaching
 * it, so the RecyclerView adds it. bind writes the name and company, tints the name with the
 * theme's text colour and loads the logo.
 */
package exhibitor.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import imageloading.loadImage
import app.ui.theme.Coloring

/** A plain exhibitor row: logo, name and company. */
class ExhibitorListViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout that lacks one of these ids fail when the holder is built, not on the
     * first bind.
     */
    private val logo: ImageView = view.findViewById(R.id.exhibitor_logo)!!
    private val name: TextView = view.findViewById(R.id.exhibitor_name)!!
    private val company: TextView = view.findViewById(R.id.exhibitor_company)!!

    fun bind(item: Exhibitor, coloring: Coloring) {
        name.text = item.name
        name.setTextColor(coloring.textColor)
        company.text = item.company
        logo.loadImage(item.logo)
    }

    companion object {
        fun create(parent: ViewGroup) = ExhibitorListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.exhibitor_list_row, parent, false)
        )
    }
}
