/*
 * Lists programs with ProgramViewHolder rows. All holders share one callbacks object, which turns
 * a row click into the program, the whole item list and the program's position in it.
 * displayBanner is fixed at construction and passed to every holder.
 */
package schedule

import android.view.ViewGroup
import app.ui.adapter.BaseAdapter

class ProgramAdapter(
    private val callbacks: ProgramAdapterCallbacks,
    private val displayBanner: Boolean,
) : BaseAdapter<Program, ProgramViewHolder>() {

    private val programCallbacks =
        object : ProgramViewHolder.ProgramViewHolderCallbacks {
            override fun onItemClick(program: Program) {
                // indexOf uses equality and returns the first match. If the program is not in
                // items, -1 is passed on as is.
                val index = items.indexOf(program)

                callbacks.onItemClick(
                    program,
                    items,
                    index
                )
            }

            override fun onBookmarkClick(program: Program) {
                callbacks.onBookmarkClick(program)
            }
        }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    /**
     * viewType is ignored because every row uses the same holder kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder =
        ProgramViewHolder.create(parent, programCallbacks, displayBanner)

    interface ProgramAdapterCallbacks {
        fun onItemClick(program: Program, allProgram: List<Program>, index: Int)
        fun onBookmarkClick(program: Program)
    }
}
