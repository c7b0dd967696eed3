/*
 * Shows a mixed list of products, placeholders, a loading row, banners, a category carousel and a
 * recommended-products section in one RecyclerView. getItemViewType maps each ListItem subtype to
 * a number, onCreateViewHolder turns that number into a holder, and onBindViewHolder casts the
 * holder back by item type, so all three must stay in step. Two flags shape the output: grid
 * switches the product and placeholder view types, and loading limits which rows isEnabled reports
 * as enabled. Product clicks come back through ProductListCallbacks and are forwarded to
 * Callbacks, which also serves the carousel and section holders.
 */
package itemlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.LoadingViewHolder
import com.dravono.apps.core.ui.utils.inflate
import com.dravono.apps.feature.items.list.BannerItem
import com.dravono.apps.feature.items.list.CategoryItem
import com.dravono.apps.feature.items.list.ListItem
import com.dravono.apps.feature.items.list.LoadingItem
import com.dravono.apps.feature.items.list.PlaceholderItem
import com.dravono.apps.feature.items.list.ProductItem
import com.dravono.apps.feature.items.list.ProductSection
import decoration.PositionEnabler
import listing.BannerViewHolder
import app.ui.adapter.BaseAdapter
import app.productlist.HighlightType
import app.productlist.ProductCardHolder
import app.productlist.ProductListCallbacks
import app.productlist.ProductListItem
import app.productlist.ProductRowHolder
import app.productlist.ProductSeparatorHolder
import resources.R

class ItemListAdapter(
    private val callbacks: Callbacks,
    private val useSimpleCardLayout: Boolean = false
) : BaseAdapter<ListItem, RecyclerView.ViewHolder>(), ProductListCallbacks, PositionEnabler {

    /**
     * Set through setLoading. While it is true, isEnabled returns false for rows whose class is
     * not in enabledWhileLoading.
     */
    private var loading = false
    /**
     * Set through setGrid. It is read both when choosing view types and when picking layouts in
     * onCreateViewHolder.
     */
    private var grid = false
    /**
     * Matched by exact class, so a subclass of a listed type would not count. ProductItem and
     * PlaceholderItem are absent, so products and placeholders are disabled while loading.
     */
    private val enabledWhileLoading = listOf(
        LoadingItem::class.java,
        BannerItem::class.java,
        ProductSection::class.java,
        CategoryItem::class.java
    )

    override fun isEnabled(position: Int): Boolean {
        return if (loading) {
            // For example, while loading, a BannerItem row returns true and a ProductItem row
            // returns false.
            enabledWhileLoading.contains(items[position].javaClass)
        } else {
            true
        }
    }

    /**
     * The when has no else, so a new ListItem subtype must get a number here. Every number needs a
     * branch in onCreateViewHolder; for example, a placeholder in grid mode gives -3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProductItem -> if (grid) 1 else 0
            is LoadingItem -> -1
            is BannerItem -> Int.MAX_VALUE
            is CategoryItem -> 2
            is ProductSection -> 3
            is PlaceholderItem -> if (grid) -3 else -2
        }
    }

    override fun onBookmarkClicked(product: ProductListItem) {
        callbacks.onBookmarkToggled(product)
    }

    override fun onProductClicked(product: ProductListItem) {
        // Only product rows count, so the index passed on is among products, not the adapter
        // position. In [banner, category, P1, P2], clicking P2 gives 1.
        val productItems: List<ProductListItem> = this.items.filterIsInstance<ProductItem>().map { it.product }
        val position = productItems.indexOf(product)
        // A product no longer in the list makes indexOf return -1, and the click is ignored rather
        // than opened.
        if (position < 0) return
        callbacks.openProductDetail(product, productItems, position, HighlightType.NORMAL)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is PlaceholderItem, LoadingItem -> {
                holder as LoadingViewHolder
                holder.bind()
            }
            is ProductItem -> {
                // The holder class depends on the layout chosen at creation, so binding goes by
                // holder class rather than by item.
                when (holder) {
                    is ProductCardHolder -> {
                        holder.bind(item.product, coloring)
                    }
                    is ProductSeparatorHolder -> {
                        holder.bind(item.product, coloring)
                    }
                    is ProductRowHolder -> {
                        holder.bind(item.product, coloring)
                    }
                }
            }
            is BannerItem -> {
                (holder as BannerViewHolder).bind(item, coloring)
            }
            is CategoryItem -> {
                (holder as CategoryCarouselViewHolder).bind(item, coloring)
            }
            is ProductSection -> {
                (holder as ProductSectionViewHolder).bind(item, coloring)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -2, -3 -> {
                // The layout is chosen at creation; grid placeholders have their own view type.
                val layoutId = if (grid) {
                    R.layout.item_product_row_placeholder
                } else {
                    R.layout.item_product_placeholder
                }
                LoadingViewHolder(parent.inflate(layoutId))
            }
            -1 -> {
                LoadingViewHolder(parent.inflate(R.layout.item_loading))
            }
            0, 1 -> {
                // The simple-card flag overrides the grid choice between row and separator
                // layouts.
                if (useSimpleCardLayout) {
                    ProductCardHolder.create(parent, this, useSimpleCardLayout)
                } else {
                    if (grid) {
                        ProductRowHolder.create(parent, this)
                    } else {
                        ProductSeparatorHolder.create(parent, this)
                    }
                }
            }
            Int.MAX_VALUE -> {
                BannerViewHolder.create(parent)
            }
            2 -> {
                // The adapter's own Callbacks serve here, since that interface extends
                // CategoryCallbacks and, further down, ProductSectionViewHolder.Callbacks.
                CategoryCarouselViewHolder.create(parent, callbacks)
            }
            3 -> {
                ProductSectionViewHolder.create(parent, callbacks)
            }
            else -> {
                // Reached only if getItemViewType returns a number that has no branch here.
                throw IllegalArgumentException("Unsupported viewType=$viewType")
            }
        }
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Any two sections count as the same item whatever their content, so a replaced section is
        // matched to the old one. All other pairs use the base rule.
        return if (oldItem is ProductSection && newItem is ProductSection) {
            true
        } else {
            super.areItemsTheSame(oldItem, newItem)
        }
    }

    fun setLoading(value: Boolean) {
        // Skipping an unchanged value avoids a needless full refresh.
        if (loading == value) return
        loading = value
        // A full refresh is used because the enabled state of many rows can change at once.
        notifyDataSetChanged()
    }

    fun setGrid(value: Boolean) {
        if (grid == value) return
        grid = value
        // Grid products and placeholders have view types of their own, so their rows are recreated.
        notifyDataSetChanged()
    }

    /**
     * Merges the carousel and section callback sets, so one listener can be handed to both child
     * holders and also receive forwarded product events.
     */
    interface Callbacks :
        CategoryCarouselViewHolder.CategoryCallbacks,
        ProductSectionViewHolder.Callbacks
}
