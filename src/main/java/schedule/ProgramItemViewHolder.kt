/*
 * Wraps a shared row holder. create inflates the row layout, binds the inner program view, and
 * adapts the row's two callbacks onto the agenda's callbacks. bind delegates to that row and then
 * applies the on-demand hiding. The public create and createOnDemand differ only in the onDemand
 * flag they pass.
 */
package schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgramItemBinding
import app.ui.theme.Coloring
import com.dravono.apps.R
import dateformat.DateFormat

/**
 * An agenda row: a divider above a [ProgramViewHolder] row whose start is written in the
 * adapter's [DateFormat]. A tap on the row goes out as [ProgramItemCallbacks.onProgramRowClick]
 * (the agenda's "open" path), the attend button as [ProgramItemCallbacks.onBookmarkClick].
 */
class ProgramItemViewHolder private constructor(
    view: View,
    private val binding: ProgramItemBinding,
    private val row: ProgramViewHolder,
    private val onDemand: Boolean,
) : RecyclerView.ViewHolder(view) {
    /**
     * The non-null assertion makes construction fail at once if the layout has no divider.
     */
    private val divider: View = view.findViewById(R.id.agenda_divider)!!

    fun getDivider(): View = divider

    fun bind(program: Program, coloring: Coloring) {
        // This runs before the hiding below, so on-demand rows end with the schedule line set to
        // GONE.
        row.bind(program, coloring)
        // On-demand programs are watched at any time, so their rows leave out the schedule line.
        if (onDemand) binding.sessionItemConferenceTextview.visibility = View.GONE
    }

    interface ProgramItemCallbacks {
        fun onProgramRowClick(program: Program)
        fun onProgramClick(program: Program, allProgram: List<Program>, index: Int)
        fun onBookmarkClick(program: Program)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: ProgramItemCallbacks, dateFormat: DateFormat, displayBanner: Boolean) =
            create(parent, callbacks, dateFormat, displayBanner, onDemand = false)

        fun createOnDemand(parent: ViewGroup, callbacks: ProgramItemCallbacks, dateFormat: DateFormat, displayBanner: Boolean) =
            create(parent, callbacks, dateFormat, displayBanner, onDemand = true)

        private fun create(
            parent: ViewGroup,
            callbacks: ProgramItemCallbacks,
            dateFormat: DateFormat,
            displayBanner: Boolean,
            onDemand: Boolean,
        ): ProgramItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.agenda_program_row, parent, false)
            // The binding covers only the inner agenda_program view, while the holder's itemView
            // is the whole inflated row, divider included.
            val binding = ProgramItemBinding.bind(view.findViewById(R.id.agenda_program)!!)
            // Adapts the row holder's callback interface to the agenda's: item clicks become
            // onProgramRowClick, and bookmark clicks pass straight through.
            val rowCallbacks = object : ProgramViewHolder.ProgramViewHolderCallbacks {
                override fun onItemClick(program: Program) = callbacks.onProgramRowClick(program)
                override fun onBookmarkClick(program: Program) = callbacks.onBookmarkClick(program)
            }
            // Only the date format's pattern string reaches the row; displayBanner passes through
            // unchanged.
            val row = ProgramViewHolder(binding, rowCallbacks, displayBanner, dateFormat.pattern)
            return ProgramItemViewHolder(view, binding, row, onDemand)
        }
    }
}
