/*
 * Checks the filter panel as a loop: event filters enter through FilterCommunicator,
 * FilterViewModel turns them into view state, and FilterAdapter renders that state. Each toggle in
 * a row goes back through the model, which publishes selections on the communicator. panel wires
 * this loop once per test and returns the list from showList. The helpers reach into each holder's
 * inner row list to click chips and checkboxes. relayout runs after each change so assertions read
 * rebound views, not stale ones. The fixtures cover the TAGS, LIST and TREE filter types.
 */
package ui.filter.adapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.ui.filter.FilterCommunicator
import app.ui.filter.FilterConverter
import app.ui.filter.FilterItemMapper
import app.ui.filter.FilterViewModel
import com.dravono.apps.R
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.widget.CheckableTag
import filtermodel.EventFilter
import filtermodel.FilterType
import filters.FilterGroup
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import lists.relayout
import lists.showList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import un.ColoringManager

@RunWith(RobolectricTestRunner::class)
class FilterAdapterTest {

    /**
     * A TAGS filter with one coloured and one uncoloured value, a LIST filter with two values, and
     * a TREE filter whose single group holds two leaves that point back to it by groupId.
     */
    private val colors = EventFilter("c", "Colour", type = FilterType.TAGS, values = listOf(
        EventFilter.Group("red", "Red", "#FF0000"), EventFilter.Group("blue", "Blue")))
    private val types = EventFilter("l", "Type", type = FilterType.LIST, values = listOf(
        EventFilter.Group("shop", "Shop"), EventFilter.Group("stand", "Stand")))
    private val places = EventFilter("t", "Place", type = FilterType.TREE, values = listOf(
        EventFilter.Group("g", "Halls", values = listOf(
            EventFilter.Group("a", "Hall A", groupId = "g"), EventFilter.Group("b", "Hall B", groupId = "g")))))

    /**
     * JUnit makes a new instance per test method, so each test gets its own communicator, model
     * and adapter.
     */
    private val communicator = FilterCommunicator()
    /**
     * The trampoline scheduler runs the model's work on the calling thread, which is what lets the
     * tests read viewState straight after accept or updateFilter.
     */
    private val model = FilterViewModel(BaseDependencies(Schedulers.trampoline()), FilterConverter(ColoringManager()), FilterItemMapper())
    private val adapter = FilterAdapter()

    /** The panel: the event's filters through the view model into the adapter; each change back to the view model. */
    private fun panel(vararg eventFilters: EventFilter) = run {
        // Bound before the filters are accepted, so the model is already listening when they
        // arrive.
        model.bindCommunicator(communicator)
        communicator.eventFilters.accept(eventFilters.toList())
        adapter.updateItems(model.viewState.filters)
        // Each change goes into the model first, and the adapter is then refreshed from the new
        // view state, so rows rebuild from model state rather than their own toggled widgets.
        adapter.setOnFilterChangedListener {
            model.updateFilter(it)
            adapter.updateItems(model.viewState.filters)
        }
        // The panel's value is showList's result, which the tests use as the RecyclerView.
        showList(adapter)
    }

    /**
     * Children of the inner filterRecyclerView in the holder at the given position; an unattached
     * position yields null and the cast throws.
     */
    private fun rowViews(list: androidx.recyclerview.widget.RecyclerView, position: Int) =
        (list.findViewHolderForAdapterPosition(position) as FilterViewHolder<*>).filterRecyclerView.let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it) }
        }

    /**
     * Collects CheckBoxes depth-first, so they come back in child order whatever wrapper layout a
     * row uses.
     */
    private fun View.boxes(): List<CheckBox> = when (this) {
        is CheckBox -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).boxes() }
        else -> emptyList()
    }

    private fun View.view(id: Int): View = findViewById<View>(id)!!

    /**
     * Titles of the selection the model last published for the filter at position; the !! fails if
     * nothing was published yet.
     */
    private fun selected(position: Int) = communicator.filters.value!![position].selectedItems.map { it.title }

    @Test
    fun tagChipsAndCheckboxRowsSendEachToggleToThePanel() {
        val list = panel(colors, types)

        // TAGS renders as a flex holder of chips, LIST as checkbox rows.
        assertTrue(list.findViewHolderForAdapterPosition(0) is FlexFilterViewHolder)
        assertTrue(list.findViewHolderForAdapterPosition(1) is CheckboxFilterViewHolder)
        val chips = rowViews(list, 0).map { it as CheckableTag }
        assertEquals(listOf("Red", "Blue"), chips.map { it.text.toString() })
        // Selecting the Red chip is reported by title in the model's filters but by value id in
        // filterSelections.
        chips[0].performClick()
        assertEquals(listOf("Red"), selected(0))
        assertEquals(listOf("red"), communicator.filterSelections.blockingFirst()[0].ids)
        // After rebinding, the chip's checked state comes from the rebuilt items.
        relayout(list)
        assertTrue((rowViews(list, 0)[0] as CheckableTag).isChecked)

        val boxes = rowViews(list, 1).flatMap { it.boxes() }
        assertEquals(listOf("Shop", "Stand"), boxes.map { it.text.toString() })
        // Checking Stand in the second filter leaves the first filter's Red selection in place.
        boxes[1].performClick()
        assertEquals(listOf("Stand"), selected(1))
        assertEquals(listOf("Red"), selected(0))
        relayout(list)
        assertEquals(listOf(false, true), rowViews(list, 1).flatMap { it.boxes() }.map { it.isChecked })
    }

    @Test
    fun treeRowShowsTheMappersRowsAndChecksALeaf() {
        val list = panel(places)

        // TREE uses the list holder, and only the two leaves appear as boxes, not the Halls group.
        assertTrue(list.findViewHolderForAdapterPosition(0) is ListFilterViewHolder)
        val boxes = rowViews(list, 0).flatMap { it.boxes() }
        assertEquals(listOf("Hall A", "Hall B"), boxes.map { it.text.toString() })
        boxes[1].performClick()
        assertEquals(listOf("Hall B"), selected(0))
        relayout(list)
        assertEquals(listOf(false, true), rowViews(list, 0).flatMap { it.boxes() }.map { it.isChecked })
    }

    @Test
    fun headersOpenAndCloseAsAnAccordionWithThreeFilters() {
        val list = panel(colors, types, places)
        // Red is selected through the model directly, so the collapsed first header has a summary
        // to show.
        model.updateFilter((model.viewState.filters[0] as FilterGroup).withItemChecked("red", true))
        adapter.updateItems(model.viewState.filters)
        relayout(list)

        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        // A filter counts as open when its inner row list is visible.
        fun open(position: Int) = row(position).view(R.id.filterRecyclerView).visibility == View.VISIBLE
        fun click(position: Int) {
            row(position).view(R.id.title).performClick()
            // 500 ms of looper time lets posted or animated header work finish before the
            // relayout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            relayout(list)
        }

        assertEquals(listOf(false, false, false), (0..2).map(::open))
        // Only the first row hides its divider.
        assertEquals(View.GONE, row(0).view(R.id.divider).visibility)
        assertEquals(View.VISIBLE, row(1).view(R.id.divider).visibility)
        val summary = row(0).view(R.id.selectedFiltersText) as TextView
        // While collapsed, the first header summarises its selection as Red.
        assertEquals("Red" to View.VISIBLE, summary.text.toString() to summary.visibility)

        // Opening the first filter flips its collapse button to rotationX 180 and hides the
        // summary.
        click(0)
        assertEquals(listOf(true, false, false), (0..2).map(::open))
        assertTrue(adapter.isFilterExpanded("c"))
        assertEquals(180F, row(0).view(R.id.collapseButton).rotationX)
        assertEquals(View.GONE, row(0).view(R.id.selectedFiltersText).visibility)

        // Opening the third filter closes the first, so at most one filter is open at a time.
        click(2)
        assertEquals(listOf(false, false, true), (0..2).map(::open))
        assertFalse(adapter.isFilterExpanded("c"))

        // Clicking an open header closes it, leaving every filter collapsed.
        click(2)
        assertEquals(listOf(false, false, false), (0..2).map(::open))
    }
}
