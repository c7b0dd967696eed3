/*
 * Drives a RecyclerView of exhibitors, section headers and loading placeholders that can be shown
 * as a list or as a grid. getItemViewType maps each item and the grid flag to a view type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder binds it with the shared
 * coloring. Holders report clicks and bookmark toggles back through onExhibitorClicked and
 * onBookmarkToggled, which turn positions into Exhibitor items for the callbacks. The grid flag is
 * read by view types, spans and holder creation, so it only changes through setGrid.
 */
package exhibitor.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemExhibitorLoadingBinding
import app.ui.binding.ItemExhibitorLoadingGridBinding
import app.ui.adapter.LoadingViewHolder
import com.dravono.apps.core.ui.utils.layoutInflater
import app.ui.adapter.BaseAdapter
import app.ui.list.HeaderViewHolder
import app.ui.span.FullSpanLookup

class ExhibitorAdapter(
    private val callbacks: ExhibitorAdapterCallbacks,
    private val isBorderlessGrid: Boolean = false
) : BaseAdapter<ExhibitorListItem, RecyclerView.ViewHolder>(), FullSpanLookup {

    private var grid = false
    /**
     * Item classes that span the full row in grid modes; the check compares exact classes, so a
     * subclass of ExhibitorHeader would not match.
     */
    private val headerTypes = listOf(ExhibitorHeader::class.java)

    /**
     * A holder calls this with its binding position, which may be out of range after a change;
     * such positions and non-exhibitor rows are ignored.
     */
    fun onBookmarkToggled(position: Int, isBookmarked: Boolean) {
        if (!isValidPosition(position)) return

        val item = items[position] as? Exhibitor ?: return
        callbacks.onBookmarkChanged(item, isBookmarked)
    }

    /**
     * The index passed on counts exhibitors only, skipping headers and loading rows: for items
     * [header, A, header, B], a click at position 3 yields B with index 1 in [A, B]. indexOf
     * returns the first equal exhibitor.
     */
    fun onExhibitorClicked(position: Int) {
        val exhibitors = items.filterIsInstance<Exhibitor>()
        val clickedItem = items[position] as? Exhibitor ?: return
        val clickedPosition = exhibitors.indexOf(clickedItem)
        if (clickedPosition < 0) return

        callbacks.onExhibitorOpened(clickedItem, exhibitors, clickedPosition)
    }

    fun setGrid(value: Boolean) {
        if (this.grid != value) {
            this.grid = value
            // Grid changes span sizes and which layouts are inflated, so every row is
            // refreshed; grid rows have view types of their own, so their holders are recreated.
            notifyDataSetChanged()
        }
    }

    override fun isFullSpan(position: Int): Boolean {
        // Every row spans fully in the plain list. In grid or borderless grid mode, only
        // headers span fully.
        return ((grid || isBorderlessGrid).not()) || headerTypes.contains(items[position]::class.java)
    }

    /**
     * The when has no else branch, so ExhibitorListItem must be sealed, and each new subtype needs
     * a case here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Exhibitor -> if (grid) GRID_ITEM else ITEM
            is ExhibitorHeader -> HEADER
            is LoadingItem -> if (grid) GRID_LOADING else LOADING
        }
    }

    /**
     * The casts hold because getItemViewType gives headers and exhibitors their own view types,
     * and onCreateViewHolder makes a distinct holder class for each.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingViewHolder -> {
                holder.bind()
            }

            is ExhibitorViewHolder -> {
                holder.bind(items[position] as Exhibitor, coloring)
            }

            is HeaderViewHolder -> {
                holder.bind(items[position] as ExhibitorHeader, coloring)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            LOADING, GRID_LOADING -> {
                // In grid mode, placeholders use the grid layout.
                if (grid) {
                    val binding =
                        ItemExhibitorLoadingGridBinding.inflate(parent.layoutInflater(), parent, false)
                    LoadingViewHolder(binding.root, binding.shimmer, binding.content.placeholder)
                } else {
                    val binding = ItemExhibitorLoadingBinding.inflate(parent.layoutInflater(), parent, false)
                    LoadingViewHolder(binding.root, binding.shimmer, binding.content.placeholder)
                }
            }

            // The layout follows the current grid flag: grid mode uses the constraint layout;
            // otherwise a borderless grid uses the grid layout and the plain list the compact one.
            ITEM, GRID_ITEM -> {
                if (grid) {
                    ExhibitorViewHolder.createConstraintHolder(parent, this)
                } else {
                    if (isBorderlessGrid) ExhibitorViewHolder.createGridHolder(
                        parent,
                        this
                    ) else ExhibitorViewHolder.createCompactHolder(parent, this)
                }
            }

            HEADER -> HeaderViewHolder.create(parent)

            else -> throw IllegalArgumentException("Not supported view type: $type")
        }
    }

    /**
     * Always false, so each item matched by areItemsTheSame is treated as changed and rebound.
     */
    override fun areContentsTheSame(
        oldItem: ExhibitorListItem,
        newItem: ExhibitorListItem
    ): Boolean {
        return false
    }

    /**
     * Exhibitors match by id, so an exhibitor whose fields change keeps its row; headers and
     * loading items fall back to the BaseAdapter rule.
     */
    override fun areItemsTheSame(
        oldItem: ExhibitorListItem,
        newItem: ExhibitorListItem
    ): Boolean {
        return if (oldItem is Exhibitor && newItem is Exhibitor) {
            oldItem.id == newItem.id
        } else super.areItemsTheSame(oldItem, newItem)
    }

    interface ExhibitorAdapterCallbacks {
        /**
         * index is the exhibitor's position within allExhibitors, not its adapter position.
         */
        fun onExhibitorOpened(
            exhibitor: Exhibitor,
            allExhibitors: List<Exhibitor>,
            index: Int
        )

        fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean)
    }

    private companion object {
        // View types
        const val LOADING = 0
        const val ITEM = 1
        const val GRID_LOADING = 2
        const val GRID_ITEM = 3
        const val HEADER = Int.MAX_VALUE
    }

}
