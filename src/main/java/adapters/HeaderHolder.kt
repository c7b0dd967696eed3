package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.productlist.ListEntry
import com.dravono.apps.R
import app.ui.theme.Coloring

/** A section title in a product list. */
class HeaderHolder private constructor(private val title: TextView) : RecyclerView.ViewHolder(title) {

    fun bind(entry: ListEntry.Header, coloring: Coloring) {
        title.text = entry.title
        title.setTextColor(coloring.textColor)
    }

    companion object {
        fun create(parent: ViewGroup) = HeaderHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_header, parent, false) as TextView
        )
    }
}
