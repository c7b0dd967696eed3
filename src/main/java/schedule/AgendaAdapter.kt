/*
 * Shows a mixed list of schedule items (ads, programs, headers and a loading row) in a
 * RecyclerView and forwards row events to an AgendaAdapterCallbacks. Program and header holders
 * get the adapter itself as their callback target, so clicks and paging signals pass through its
 * overrides before reaching callbacks. The format and displayBanner fields are only read in
 * onCreateViewHolder, and their setters call notifyDataSetChanged when the value really changes.
 * Item comparison treats any two headers as different items whose contents are equal.
 */
package schedule

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.ui.adapter.LoadingViewHolder
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.utils.inflate
import dateformat.DateFormat
import sections.AdViewHolder
import app.ui.adapter.BaseAdapter

class AgendaAdapter(
    private val callbacks: AgendaAdapterCallbacks,
    private val dateFormat: DateFormat = DateFormat.TIME_ONLY,
) : BaseAdapter<ScheduleItem, RecyclerView.ViewHolder>(),
    ProgramItemViewHolder.ProgramItemCallbacks,
    HeaderViewHolder.PagingCallbacks {
    /**
     * Chooses the on-demand program holder in onCreateViewHolder when it is ON_DEMAND; it starts
     * as UNKNOWN, which picks the regular holder.
     */
    private var format: ProgramFormat = ProgramFormat.UNKNOWN
    /**
     * Passed to regular program holders and header holders when they are created, not when they
     * are bound.
     */
    private var displayBanner = false

    /**
     * Setting the same value again does nothing, so repeated calls do not force a full refresh.
     */
    fun setDisplayBanner(value: Boolean) {
        if (displayBanner != value) {
            displayBanner = value
            notifyDataSetChanged()
        }
    }

    fun setFormat(value: ProgramFormat) {
        if (format != value) {
            format = value
            notifyDataSetChanged()
        }
    }

    /**
     * Two headers are never reported as the same item, so headers are not matched across updates;
     * every other pair uses the base adapter's rule.
     */
    override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
        return when {
            oldItem is HeaderItem && newItem is HeaderItem -> false
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * Header pairs always count as equal in content; all other pairs compare only their key.
     */
    override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
        return when {
            oldItem is HeaderItem && newItem is HeaderItem -> true
            else -> oldItem.key == newItem.key
        }
    }

    /**
     * The index is counted among programs only, skipping headers, ads and loading rows. For
     * example, with items [Header, P1, Ad, P2], clicking P2 gives programs [P1, P2] and index 1.
     * If the program is no longer in items, indexOf returns -1 and the click is dropped.
     */
    override fun onProgramRowClick(program: Program) {
        val programs = items.filterIsInstance<Program>()
        val index = programs.indexOf(program)

        if (index < 0) {
            return
        }

        callbacks.onProgramSelected(program, programs, index)
    }

    override fun onTopReached() {
        callbacks.onTopReached()
    }

    override fun onBottomReached() {
        callbacks.onBottomReached()
    }

    /**
     * The list and index come from the holder unchanged. onProgramOpened falls back to
     * onProgramSelected unless the callbacks override it.
     */
    override fun onProgramClick(program: Program, allProgram: List<Program>, index: Int) {
        callbacks.onProgramOpened(program, allProgram, index)
    }

    /**
     * Bookmark clicks from a row are forwarded to onProgramBookmarkClick.
     */
    override fun onBookmarkClick(program: Program) {
        callbacks.onProgramBookmarkClick(program)
    }

    /**
     * The when has no else branch, so these four kinds cover every ScheduleItem. Each branch fixes
     * the holder class that onBindViewHolder later casts to.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AdItem -> VIEW_TYPE_AD
        is Program -> VIEW_TYPE_PROGRAM
        is HeaderItem -> VIEW_TYPE_HEADER
        is LoadingItem -> VIEW_TYPE_LOADING
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is AdItem -> (holder as AdViewHolder).bind(item, coloring)

            is Program -> {
                val programViewHolder = holder as ProgramItemViewHolder

                // Example for the divider: position 0 hides it, and so does a program right after
                // a header. A program after an ad or another program shows it.
                programViewHolder.bind(item, coloring)
                // No divider under the first row or right after a header
                programViewHolder.getDivider().visibility =
                    if (position <= 0 || items[position - 1] is HeaderItem)
                        View.GONE
                    else View.VISIBLE
            }

            is HeaderItem -> (holder as HeaderViewHolder).bind(item, coloring)

            is LoadingItem -> (holder as LoadingViewHolder).bind()
        }
    }

    @Suppress("ForbiddenComment", "MagicNumber")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_AD -> AdViewHolder.create(parent)
            // The on-demand holder always gets true as its last argument, whatever displayBanner
            // holds.
            VIEW_TYPE_PROGRAM ->
                if (format == ProgramFormat.ON_DEMAND) {
                    ProgramItemViewHolder.createOnDemand(parent, this@AgendaAdapter, dateFormat, true)
                } else {
                    ProgramItemViewHolder.create(
                        parent,
                        this@AgendaAdapter,
                        dateFormat,
                        displayBanner
                    )
                }

            VIEW_TYPE_HEADER ->
                HeaderViewHolder.create(
                    parent,
                    this@AgendaAdapter,
                    displayBanner
                )

            VIEW_TYPE_LOADING -> LoadingViewHolder(
                parent.inflate(
                    LayoutIds.itemLoading,
                )
            )

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }

    /**
     * Only onProgramBookmarkClick and onProgramSelected must be implemented; the paging hooks do
     * nothing by default.
     */
    interface AgendaAdapterCallbacks {
        fun onProgramBookmarkClick(program: Program)
        fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int)

        fun onTopReached() = Unit
        fun onBottomReached() = Unit
        /**
         * Without an override, opening a program is reported through onProgramSelected with
         * the same list and index.
         */
        fun onProgramOpened(
            program: Program,
            allSessions: List<Program>,
            index: Int
        ) {
            onProgramSelected(program, allSessions, index)
        }
    }

    private companion object {
        /**
         * The ad type uses Int.MAX_VALUE and the others use 1 to 3, so all four view types are
         * distinct.
         */
        private const val VIEW_TYPE_AD = Int.MAX_VALUE
        private const val VIEW_TYPE_PROGRAM = 1
        private const val VIEW_TYPE_LOADING = 2
        private const val VIEW_TYPE_HEADER = 3
    }
}
