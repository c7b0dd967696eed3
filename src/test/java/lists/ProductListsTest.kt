/*
 * Robolectric tests for the product lists: ProductAdapter in its row, grid and simple-card forms,
 * and BookmarkStyler. They also cover ItemListAdapter with its banner, category carousel,
 * recommended section and loading rows. One host object serves both adapters' callbacks and
 * records each tap as a string in events, compared in order. Lists come from showList and are laid
 * out again with relayout after grid or loading changes.
 */
package lists

import android.view.View
import android.widget.TextView
import app.productlist.BookmarkStyler
import app.productlist.HighlightType
import app.productlist.ListEntry
import app.productlist.ProductActionListener
import app.productlist.ProductAdapter
import app.productlist.ProductCardHolder
import app.productlist.ProductListItem
import app.productlist.ProductRowHolder
import app.productlist.ProductSeparatorHolder
import app.ui.adapter.LoadingViewHolder
import app.ui.theme.Coloring
import catalog.ProductCategory
import com.dravono.apps.R
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.feature.items.list.BannerItem
import com.dravono.apps.feature.items.list.CategoryItem
import com.dravono.apps.feature.items.list.LoadMoreHolder
import com.dravono.apps.feature.items.list.LoadingItem
import com.dravono.apps.feature.items.list.PlaceholderItem
import com.dravono.apps.feature.items.list.ProductItem
import com.dravono.apps.feature.items.list.ProductSection
import com.google.android.material.floatingactionbutton.FloatingActionButton
import itemlist.CategoryCarouselViewHolder
import itemlist.ItemListAdapter
import itemlist.ProductSectionViewHolder
import listing.BannerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductListsTest {
    /**
     * Each test product has the tags tag-<name> and other, and by default a resolved,
     * not-bookmarked state.
     */
    private fun product(name: String, state: BookmarkState = BookmarkState.Bookmarkable.Resolved(false)) =
        ProductListItem(name, listOf("tag-$name", "other"), null, ProductListItem.Bookmark(state))

    private val p1 = product("Tea")
    /**
     * Cake cannot be bookmarked at all.
     */
    private val p2 = product("Cake", BookmarkState.Unavailable)
    private val events = mutableListOf<String>()
    private val host = object : ItemListAdapter.Callbacks, ProductAdapter.ProductAdapterCallbacks {
        override fun onBookmarkToggled(product: ProductListItem) { events += "bookmark ${product.name}" }
        override fun openProductDetail(product: ProductListItem, allProducts: List<ProductListItem>, index: Int, type: HighlightType) {
            events += "open ${product.name} ${allProducts.map { it.name }} $index $type"
        }
        override fun onCategoryClick(category: ProductCategory) { events += "category ${category.name}" }
        override fun onLoadMore() { events += "more" }
    }

    @Test
    fun productListShowsEntriesAndReportsTaps() {
        val adapter = ProductAdapter(host)
        adapter.updateItems(listOf(ListEntry.Header("Drinks"), ListEntry.Placeholder, ListEntry.Product(p1), ListEntry.Product(p2)))
        val list = showList(adapter)
        // The placeholder shows as a loading row, and products in list mode show as separator
        // rows.
        assertEquals(listOf(app.ui.list.HeaderViewHolder::class, LoadingViewHolder::class, ProductSeparatorHolder::class, ProductSeparatorHolder::class),
            list.holders().map { it::class })
        // The header holder's itemView is the TextView itself.
        assertEquals("Drinks", (list.holderAt(0).itemView as TextView).text.toString())
        val row = list.holderAt(2).itemView
        assertEquals("Tea", row.findViewById<TextView>(R.id.sparkTitle)!!.text.toString())
        // Only the first tag shows as the subtitle.
        assertEquals("tag-Tea", row.findViewById<TextView>(R.id.sparkSubtitle)!!.text.toString())
        // Bookmarking checks the button and reports; the unavailable product hides its button.
        val spark = row.findViewById<SparkButton>(R.id.sparkButton)!!
        spark.performClick()
        assertTrue(spark.isChecked)
        // Cake's unavailable state hides its bookmark button.
        assertFalse(list.holderAt(3).itemView.findViewById<SparkButton>(R.id.sparkButton)!!.isShown)
        list.holderAt(3).itemView.performClick()
        // Opening Cake passes only the products, without the header and placeholder, with Cake's
        // index 1 among them and NORMAL highlight.
        assertEquals(listOf("bookmark Tea", "open Cake [Tea, Cake] 1 NORMAL"), events)

        // Switching to grid mode on the shown list recreates its rows in the grid layout.
        adapter.setGrid(true)
        relayout(list)
        // Position 2, Tea, now has a grid row holder.
        assertEquals(ProductRowHolder::class, list.holderAt(2)::class)
        list.holderAt(2).itemView.performClick()
        // Tea is product 0 of the two.
        assertEquals("open Tea [Tea, Cake] 0 NORMAL", events.last())
    }

    @Test
    fun simpleCardsAndSeparatorOnFirstRow() {
        // useSimpleCardLayout gives card holders with their own name and bookmark views.
        val cards = showList(ProductAdapter(host, useSimpleCardLayout = true).apply { updateItems(listOf(ListEntry.Product(p1))) })
        val card = cards.holderAt(0)
        assertEquals(ProductCardHolder::class, card::class)
        assertEquals("Tea", card.itemView.findViewById<TextView>(R.id.product_name)!!.text.toString())
        card.itemView.findViewById<SparkButton>(R.id.product_tag_button)!!.performClick()
        assertEquals(listOf("bookmark Tea"), events)
        // The first product row has no separator above it.
        val rows = showList(ProductAdapter(host).apply { updateItems(listOf(ListEntry.Product(p1), ListEntry.Product(p2))) })
        assertEquals(View.GONE, rows.holderAt(0).itemView.findViewById<View>(R.id.sparkDivider)!!.visibility)
        // Only rows after the first show the divider.
        assertEquals(View.VISIBLE, rows.holderAt(1).itemView.findViewById<View>(R.id.sparkDivider)!!.visibility)
    }

    @Test
    fun bookmarkStylerShowsFabForBookmarkableOnly() {
        // Sets the app theme first, because Material views such as FloatingActionButton require a
        // Material Components theme on their context.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
        val fab = FloatingActionButton(context)
        val coloring = Coloring.DEFAULT
        BookmarkStyler.bindFab(BookmarkState.Bookmarkable.Resolved(true), fab, coloring)
        // A bookmarked state tints the icon with the accent colour.
        assertEquals(coloring.accentColor, fab.imageTintList!!.defaultColor)
        BookmarkStyler.bindFab(BookmarkState.Unavailable, fab, coloring)
        // An unavailable state hides the button.
        assertEquals(View.GONE, fab.visibility)
        val spark = SparkButton(context)
        BookmarkStyler.bindSparkButton(BookmarkState.Bookmarkable.Resolved(true), spark, coloring)
        // A bookmarked state checks the spark button.
        assertTrue(spark.isChecked)
    }

    @Test
    fun itemListShowsSectionsAndReportsTaps() {
        val tea = ProductCategory("Tea", null, 0xFF336699.toInt())
        val adapter = ItemListAdapter(host)
        // Seven entries: a banner, the category carousel, a section holding Tea with see-all, two
        // plain products, a placeholder and a loading item.
        adapter.updateItems(listOf(BannerItem(null), CategoryItem(listOf(tea)), ProductSection(listOf(p1), showSeeAll = true),
            ProductItem(p1), ProductItem(p2), PlaceholderItem, LoadingItem))
        val list = showList(adapter)
        // A second layout pass, so the nested horizontal lists have laid out their cards before
        // they are queried.
        relayout(list)
        // The placeholder and the loading item both show as loading rows.
        assertEquals(listOf(BannerViewHolder::class, CategoryCarouselViewHolder::class, ProductSectionViewHolder::class,
            ProductSeparatorHolder::class, ProductSeparatorHolder::class, LoadingViewHolder::class, LoadingViewHolder::class),
            list.holders().map { it::class })
        // Category carousel: one card, tapping it reports the category.
        val carousel = list.holderAt(1).itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hsection_recycler)!!
        // The only carousel card reports its category.
        carousel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Recommended section: header, product card (RECOMMENDED), load-more card and see-all button.
        val section = list.holderAt(2).itemView
        assertEquals("Recommended products", section.findViewById<TextView>(R.id.hsection_header)!!.text.toString())
        val recommended = section.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hsection_recycler)!!
        // The open call carries the section's own list, [Tea], and index 0, not the full product
        // list.
        recommended.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(recommended.findViewHolderForAdapterPosition(1) is LoadMoreHolder)
        recommended.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // See-all also reports through onLoadMore, which adds the second more event.
        section.findViewById<View>(R.id.hsection_see_all)!!.performClick()
        // Position 4, Cake, opens with the plain products only and NORMAL highlight.
        list.holderAt(4).itemView.performClick()
        assertEquals(listOf("category Tea", "open Tea [Tea] 0 RECOMMENDED", "more", "more", "open Cake [Tea, Cake] 1 NORMAL"), events)
        // While loading, only products and placeholders are disabled.
        adapter.setLoading(true)
        // Traced: positions 3, 4 and 5 are false, while the banner, carousel, section and the
        // loading item at 6 stay true.
        assertEquals(listOf(true, true, true, false, false, false, true), (0..6).map { adapter.isEnabled(it) })
        adapter.setGrid(true)
        relayout(list)
        // In grid mode the first plain product, at position 3, becomes a grid row.
        assertEquals(ProductRowHolder::class, list.holderAt(3)::class)
    }
}
