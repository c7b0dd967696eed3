package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import exhibitor.list.ExhibitorHeader
import app.ui.theme.Coloring

/** A title row of the exhibitor list. */
class HeaderViewHolder private constructor(private val title: TextView) : RecyclerView.ViewHolder(title) {

    fun bind(header: ExhibitorHeader, coloring: Coloring) {
        title.text = header.title
        title.setTextColor(coloring.textColor)
    }

    companion object {
        fun create(parent: ViewGroup) = HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_header, parent, false) as TextView
        )
    }
}
