/*
 * Wraps the session_section_list layout: the three views are found once, and !! throws if any is
 * missing. show clears the row container and adds one clickable TextView per entry, with each
 * click reporting the entry and its index. rowAt reaches those built rows by position.
 */
package app.sessions.summary

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.inflate
import sessions.R

/**
 * The views of a titled section of rows with an optional button (layout session_section_list),
 * shared by the session detail holders that list things.
 */
class SectionRows(val root: View) {
    val title: TextView = root.findViewById(R.id.sectionTitle)!!
    private val rows: LinearLayout = root.findViewById(R.id.sectionRows)!!
    val button: TextView = root.findViewById(R.id.sectionButton)!!

    /** Shows one clickable text row per entry, in [coloring]'s text colour. */
    fun <T> show(entries: List<T>, coloring: Coloring, text: (T) -> CharSequence, onClick: (T, Int) -> Unit) {
        // Clearing first keeps a rebound holder from stacking the rows of an earlier item.
        rows.removeAllViews()
        title.setTextColor(coloring.textColor)
        entries.forEachIndexed { index, entry ->
            rows.addView(TextView(root.context).apply {
                this.text = text(entry)
                setTextColor(coloring.textColor)
                setPadding(0, 12, 0, 12)
                setOnClickListener { onClick(entry, index) }
            })
        }
    }

    /**
     * Valid for indices 0 until the entry count of the latest show.
     */
    fun rowAt(index: Int): View = rows.getChildAt(index)

    companion object {
        fun inflate(parent: ViewGroup) = SectionRows(parent.inflate(R.layout.session_section_list))
    }
}
