/*
 * Lists product cards in a row and can append one extra "load more" entry after them. The footer
 * is not stored in items. Instead, showLoadMore adds one to the count, getItemViewType marks any
 * position past the last product as type 1, and onBindViewHolder tells the rows apart by holder
 * class. setLoadMoreVisible derives the footer position from the current count, so
 * ProductSectionViewHolder calls it after updateItems.
 */
package itemlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseAdapter
import com.dravono.apps.feature.items.list.LoadMoreHolder
import app.productlist.HighlightType
import app.productlist.ProductActionListener
import app.productlist.ProductCardHolder
import app.productlist.ProductListCallbacks
import app.productlist.ProductListItem

class ProductAdapter(
    private val callbacks: Callbacks
) : BaseAdapter<ProductListItem, RecyclerView.ViewHolder>(), ProductListCallbacks {

    /**
     * When true, a footer row follows the products. It changes only through setLoadMoreVisible,
     * which sends the matching insert or remove notice.
     */
    private var showLoadMore = false

    override fun getItemCount(): Int {
        return if (showLoadMore) {
            // For example, 5 products with the footer shown give 6 rows, with the footer at
            // position 5.
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The position after the last product is the "load more" entry (view type 1)
        return if (position > items.size - 1) {
            1
        } else {
            // onCreateViewHolder accepts only 0 and 1, so product rows must get 0 here.
            super.getItemViewType(position)
        }
    }

    override fun onBookmarkClicked(product: ProductListItem) {
        callbacks.onBookmarkToggled(product)
    }

    override fun onProductClicked(product: ProductListItem) {
        // indexOf compares with equals, so an equal product also matches. A result of -1 means the
        // product is gone, and the click is dropped.
        val position = items.indexOf(product)
        if (position < 0) return
        // Unlike ItemListAdapter, this passes the whole items list and uses RECOMMENDED as the
        // highlight.
        callbacks.openProductDetail(product, items, position, HighlightType.RECOMMENDED)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreHolder -> {
                // The footer has no data item, so it is bound with 0 instead of a list element.
                holder.bind(0, coloring)
            }
            is ProductCardHolder -> {
                holder.bind(items[position], coloring)
            }
            else -> {
                // Reached only for a holder of a class that onCreateViewHolder does not create.
                throw IllegalArgumentException("Unknown holder=$holder")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ProductCardHolder.create(parent, this)
            }
            1 -> {
                LoadMoreHolder.create(parent, callbacks)
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType=$viewType")
            }
        }
    }

    fun setLoadMoreVisible(value: Boolean) {
        if (showLoadMore == value) return
        showLoadMore = value
        // The flag is updated first, so itemCount already reflects the new state.
        if (value) {
            // For example, with 5 products, showing the footer makes itemCount 6, and position 5
            // is inserted.
            notifyItemInserted(itemCount - 1)
        } else {
            // When hiding, itemCount drops back to 5, which is exactly the old footer's position.
            notifyItemRemoved(itemCount)
        }
    }

    /**
     * Joins the footer's callbacks with product actions. ItemListAdapter and the section holder
     * reach the bookmark and open-detail calls through this interface.
     */
    interface Callbacks : LoadMoreHolder.Callbacks, ProductActionListener
}
