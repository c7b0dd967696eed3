/*
 * Robolectric tests for the two exhibitor list adapters. They check which holder each entry gets,
 * what a row shows, which callbacks taps send, and how grid mode changes spans and row layouts.
 * Lists are shown through showList and relayout from ListsTestSupport. The callbacks record every
 * call as a string in events, and the tests compare those strings in order.
 */
package lists

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.LoadingViewHolder
import com.dravono.apps.R
import com.dravono.apps.core.ui.adapter.general.MultiSpanLayoutManager
import com.dravono.apps.core.ui.utils.SparkButton
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorAdapter
import exhibitor.list.ExhibitorHeader
import exhibitor.list.ExhibitorListAdapter
import exhibitor.list.ExhibitorListViewHolder
import exhibitor.list.ExhibitorViewHolder
import exhibitor.list.LoadingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.ui.list.HeaderViewHolder

@RunWith(RobolectricTestRunner::class)
class ExhibitorListsTest {
    /**
     * Acme has a company and a category and is not bookmarked; Bolt is bookmarked and has neither.
     */
    private val e1 = Exhibitor("1", "Acme", "Acme Ltd", null, isBookmarked = false, category = "Tools")
    private val e2 = Exhibitor("2", "Bolt", null, null, isBookmarked = true)
    private val events = mutableListOf<String>()
    private val callbacks = object : ExhibitorAdapter.ExhibitorAdapterCallbacks {
        override fun onExhibitorOpened(exhibitor: Exhibitor, allExhibitors: List<Exhibitor>, index: Int) {
            events += "open ${exhibitor.name} ${allExhibitors.map { it.name }} $index"
        }
        override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) { events += "bookmark ${exhibitor.name} $isBookmarked" }
    }

    @Test
    fun exhibitorListShowsRowsAndReportsOpenAndBookmark() {
        val adapter = ExhibitorAdapter(callbacks)
        // Header, two exhibitors and a loading row, at adapter positions 0 to 3.
        adapter.updateItems(listOf(ExhibitorHeader("A"), e1, e2, LoadingItem))
        // The adapter itself serves as the full-span lookup of the grid manager.
        val list = showList(adapter) { MultiSpanLayoutManager(it, adapter) }
        assertEquals(listOf(HeaderViewHolder::class, ExhibitorViewHolder::class, ExhibitorViewHolder::class, LoadingViewHolder::class),
            list.holders().map { it::class })
        val row = list.holderAt(1).itemView
        assertEquals("Acme", row.findViewById<TextView>(R.id.ex_name)!!.text.toString())
        assertEquals("Tools", row.findViewById<TextView>(R.id.ex_type)!!.text.toString())
        // The compact row uses its own bookmark button.
        val bookmark = row.findViewById<SparkButton>(R.id.exhibitor_bookmark)!!
        assertFalse(row.findViewById<SparkButton>(R.id.ex_bookmark)!!.isShown)
        // Bolt comes bound as bookmarked.
        assertTrue(list.holderAt(2).itemView.findViewById<SparkButton>(R.id.exhibitor_bookmark)!!.isChecked)
        // Clicking reports the toggled state: Acme becomes true and Bolt becomes false.
        bookmark.performClick()
        list.holderAt(2).itemView.findViewById<SparkButton>(R.id.exhibitor_bookmark)!!.performClick()
        list.holderAt(2).itemView.performClick()
        // Opening Bolt passes only the exhibitors, without the header or loading row, and Bolt's
        // index among them, 1, rather than its adapter position 2.
        assertEquals(listOf("bookmark Acme true", "bookmark Bolt false", "open Bolt [Acme, Bolt] 1"), events)
        // In list mode every row spans the full width.
        assertEquals(listOf(true, true, true, true), (0..3).map { adapter.isFullSpan(it) })

        // Grid mode, switched on the shown list: constraint cards, two a row, headers across.
        adapter.setGrid(true)
        // Traced: isFullSpan is true only at position 0, the header; both exhibitors and the
        // loading row give false.
        assertEquals(listOf(true, false, false, false), (0..3).map { adapter.isFullSpan(it) })
        // Lays out again so the shown rows are recreated in their grid form.
        relayout(list)
        // MultiSpanLayoutManager is a GridLayoutManager here, and its lookup gives an exhibitor a
        // span of 1.
        assertTrue((list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(1) == 1)
        val card = list.holderAt(1).itemView
        assertTrue(card is androidx.constraintlayout.widget.ConstraintLayout)
        // The grid card hides the category text.
        assertFalse(card.findViewById<TextView>(R.id.ex_type)!!.isShown)
        // The card's own ex_bookmark sends the same bookmark callback.
        card.findViewById<SparkButton>(R.id.ex_bookmark)!!.performClick()
        assertEquals("bookmark Acme true", events.last())
        // Borderless grid: grid cards.
        val borderless = showList(ExhibitorAdapter(callbacks, isBorderlessGrid = true).apply { updateItems(listOf(e1)) })
        assertTrue(borderless.holderAt(0).itemView is androidx.cardview.widget.CardView)
    }

    @Test
    fun simpleExhibitorList() {
        val list = showList(ExhibitorListAdapter().apply { updateItems(listOf(e1, e2)) })
        val row = list.holderAt(0)
        assertTrue(row is ExhibitorListViewHolder)
        // A simple row shows both the name and the company.
        assertEquals("Acme", row.itemView.findViewById<TextView>(R.id.exhibitor_name)!!.text.toString())
        assertEquals("Acme Ltd", row.itemView.findViewById<TextView>(R.id.exhibitor_company)!!.text.toString())
    }
}
