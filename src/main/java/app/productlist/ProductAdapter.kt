package app.productlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerPlaceholderBinding
import app.ui.binding.ShimmerRowBinding
import com.dravono.apps.core.ui.utils.layoutInflater
import app.ui.adapter.BaseAdapter
import app.ui.adapter.LoadingViewHolder
import app.ui.list.HeaderViewHolder

/**
 * Adapter that renders a [ListEntry] list of placeholders, products and headers.
 *
 * Direction: ViewHolders call `callbacks.onXxx(product)` → [ProductAdapter] implements those
 * methods and forwards them to [ProductAdapterCallbacks].
 */
class ProductAdapter(
    private val callbacks: ProductAdapterCallbacks,
    private val useSimpleCardLayout: Boolean = false,
) : BaseAdapter<ListEntry, RecyclerView.ViewHolder>(),
    ProductListCallbacks {

    /** Receives the product actions forwarded by the adapter. */
    interface ProductAdapterCallbacks : ProductActionListener

    private var grid: Boolean = false

    /** View type constants for RecyclerView. */
    private companion object {
        /**
         * The values only need to be distinct. onCreateViewHolder throws for any other.
         */
        private const val TYPE_PRODUCT = 0
        private const val TYPE_GRID_PRODUCT = 1
        private const val TYPE_PLACEHOLDER = -2
        private const val TYPE_GRID_PLACEHOLDER = -3
        private const val TYPE_HEADER = Int.MAX_VALUE
    }

    /**
     * Products and placeholders have a view type of their own in grid mode, so a switch recreates
     * their holders. onCreateViewHolder reads grid to pick the holder class.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListEntry.Placeholder -> if (grid) TYPE_GRID_PLACEHOLDER else TYPE_PLACEHOLDER
        is ListEntry.Product -> if (grid) TYPE_GRID_PRODUCT else TYPE_PRODUCT
        is ListEntry.Header -> TYPE_HEADER
    }

    override fun onBookmarkClicked(product: ProductListItem) {
        callbacks.onBookmarkToggled(product)
    }

    /**
     * Opens the detail view for [product], locating its position within all [ListEntry.Product]
     * entries in the current list.
     */
    override fun onProductClicked(product: ProductListItem) {
        // The index counts products only, skipping headers and placeholders, so it matches
        // allProducts rather than adapter positions. For example, with [Header, P1, P2], tapping
        // P2 gives index 1.
        val allProducts = items
            .filterIsInstance<ListEntry.Product>()
            .map { it.product }
        val index = allProducts.indexOf(product)
        // indexOf returns -1 for a product no longer in the list; nothing is opened then.
        if (index >= 0) {
            callbacks.openProductDetail(
                product = product,
                allProducts = allProducts,
                index = index,
                type = HighlightType.NORMAL,
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Casts rely on onCreateViewHolder having created a holder matching the view type.
        when (val entry = items[position]) {
            is ListEntry.Placeholder -> (holder as LoadingViewHolder).bind()
            is ListEntry.Product -> when (holder) {
                is ProductCardHolder -> holder.bind(entry.product, coloring)
                is ProductSeparatorHolder -> holder.bind(entry.product, coloring)
                is ProductRowHolder -> holder.bind(entry.product, coloring)
            }
            is ListEntry.Header -> (holder as HeaderViewHolder).bind(entry, coloring)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PLACEHOLDER, TYPE_GRID_PLACEHOLDER -> createShimmerHolder(grid, parent)
            TYPE_PRODUCT, TYPE_GRID_PRODUCT -> {
                // The simple card layout takes priority over grid. Grid only chooses between row
                // and separator holders.
                if (useSimpleCardLayout) {
                    ProductCardHolder.create(parent, this, useSimpleCardLayout)
                } else if (grid) ProductRowHolder.create(parent, this)
                else ProductSeparatorHolder.create(parent, this)
            }
            TYPE_HEADER -> HeaderViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
        }
    }

    /**
     * Placeholders follow grid as well, so their shape matches the product layout in use.
     */
    private fun createShimmerHolder(grid: Boolean, parent: ViewGroup): LoadingViewHolder {
        return if (grid) {
            val binding = ShimmerPlaceholderBinding.inflate(parent.layoutInflater(), parent, false)
            LoadingViewHolder(binding.root, binding.shimmerLayout, null)
        } else {
            val binding = ShimmerRowBinding.inflate(parent.layoutInflater(), parent, false)
            LoadingViewHolder(binding.root, binding.shimmer, null)
        }
    }

    fun setGrid(value: Boolean) {
        if (grid != value) {
            grid = value
            // Every row is refreshed, and the grid view types recreate product and placeholder
            // holders in the new layout. An unchanged value skips it.
            notifyDataSetChanged()
        }
    }
}
