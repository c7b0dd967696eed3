/*
 * Runs ExhibitorsListActivity end to end under Robolectric, over exhibitors that a JSON fixture
 * loads into the app component's backend. RxJava io work runs at once on the trampoline, while
 * computation work waits on a TestScheduler. For that reason `settle` first advances virtual time
 * to release debounces and then idles the main looper, and every test calls it after each action.
 * The helpers read the screen through its fragment: the view model's items, the filter
 * communicator, the filter panel fragment and the bottom sheet's views. The tests cover the filter
 * sheet, debounced filtering and saved searches, paging placeholders, bookmarks and the banner,
 * the grid layout, the search field, tree choices and cursor paging.
 */
package com.dravono.apps.feature.exhibitors.list

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.filter.FilterCommunicator
import app.ui.filter.ListFilterFragment
import com.dravono.apps.DravonoApplication
import com.dravono.apps.R
import com.dravono.apps.core.ui.adapter.general.MultiSpanLayoutManager
import com.dravono.apps.di.AppComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorHeader
import exhibitor.list.LoadingItem
import exhibitormodel.BookmarkState
import filters.FilterGroup
import filters.FilterList
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The exhibitors list screen with its filter sheet, over the example data file. */
@RunWith(RobolectricTestRunner::class)
class ExhibitorsListScreenTest {

    /**
     * Virtual clock for computation work; debounced filtering only fires when a test advances it.
     */
    private val time = TestScheduler()
    /**
     * These are getters, so each access reads the current application's component and backend.
     */
    private val app get() = (RuntimeEnvironment.getApplication() as DravonoApplication).component as AppComponent
    private val backend get() = app.sessions.backend
    private lateinit var controller: ActivityController<ExhibitorsListActivity>
    private lateinit var screen: ExhibitorsListFragment

    @Before
    fun setUp() {
        // These hooks are set before any screen opens, so the screen's streams pick up these
        // schedulers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { time }
        // Fills the backend from the fixture, which holds the views named expo, plain and gallery
        // that the tests open.
        backend.load("src/test/resources/exhibitors.json")
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Opens the list for event ev1 and the given view; the activity holds a single fragment, which
     * is the list screen.
     */
    private fun open(viewId: String) {
        val intent = ExhibitorsListActivity.createIntent(RuntimeEnvironment.getApplication(), ExhibitorListContext.Event("ev1"), viewId)
        controller = Robolectric.buildActivity(ExhibitorsListActivity::class.java, intent).setup()
        screen = controller.get().supportFragmentManager.fragments.single() as ExhibitorsListFragment
        settle()
    }

    private fun settle() {
        // One virtual second passes the 250 ms selection debounce; then three half-second idles
        // let main-thread work posted by earlier steps run as well.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    private val vm get() = screen.viewModel
    private val communicator: FilterCommunicator get() = screen.filterCommunicator
    private val panel get() = screen.childFragmentManager.findFragmentByTag("filters") as ListFilterFragment
    private val sheetView get() = screen.requireView().findViewById<View>(R.id.filtersBottomSheetIncluded)!!
    private val sheetState get() = BottomSheetBehavior.from(sheetView).state
    private val title get() = sheetView.findViewById<TextView>(R.id.card_title)!!.text.toString()
    private val reset get() = sheetView.findViewById<View>(R.id.link)!!
    /**
     * Names an exhibitor, uses a header's title, and shows any other item as an ellipsis.
     */
    private fun rows() = vm.viewState.items.map { if (it is Exhibitor) it.name else (it as? ExhibitorHeader)?.title ?: "…" }

    /**
     * Flattens a view tree depth-first, with the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Selects [valueId] in the panel's filter [filterId], as a row toggle does. */
    private fun select(filterId: String, valueId: String) {
        // Reads the filter from the panel's current state, so earlier selections in it are kept.
        val filter = panel.viewModel.viewState.filters.first { it.id == filterId }
        // A group is ticked through withItemChecked, while a flat list is copied with the matching
        // value checked; the settle afterwards lets the debounce fire.
        panel.viewModel.updateFilter(when (filter) {
            is FilterGroup -> filter.withItemChecked(valueId, true)
            is FilterList -> filter.copy(values = filter.values.map { if (it.id == valueId) it.copy(checked = true) else it })
        })
        settle()
    }

    @Test
    fun sheetPeeksOpensResetsAndHidesWithoutFilters() {
        open("expo")
        val content = screen.childFragmentManager.findFragmentByTag("content") as ExhibitorsListContentFragment
        // Eight items: four exhibitors, each under its own letter header.
        assertEquals(8, content.getAdapter().itemCount)
        val list = views(content.requireView()).filterIsInstance<RecyclerView>().single()
        // Child 1 is the first exhibitor row, right after the A header.
        assertTrue("Acme Robotics" in views(list.getChildAt(1)).filterIsInstance<TextView>().map { it.text.toString() })
        assertEquals(listOf("Topics", "Company size", "Halls"), panel.viewModel.viewState.filters.map { it.name })
        assertTrue(vm.isFiltersEnabled())

        // Peek bar: collapsed, tinted 2 % towards the sheet's foreground, default title, no reset.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState)
        val context = screen.requireContext()
        val tint = ColorUtils.blendARGB(ContextCompat.getColor(context, R.color.sheetBackground),
            ContextCompat.getColor(context, R.color.sheetForeground), 0.02f)
        // The frame's background is expected to be a plain ColorDrawable of exactly that blended
        // colour.
        assertEquals(tint, (sheetView.findViewById<View>(R.id.frame)!!.background as ColorDrawable).color)
        assertEquals("Filters", title)
        assertEquals(View.GONE, reset.visibility)

        // A click on the peek bar expands; the title names the selected values; reset shows.
        sheetView.findViewById<View>(R.id.frame)!!.performClick()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState)
        select("topics", "ai")
        select("halls", "Stand A2")
        // The title joins the titles of the selected values with commas.
        assertEquals("AI, Stand A2", title)
        assertEquals(View.VISIBLE, reset.visibility)
        // Only Cobalt Vision has both the AI tag and stand A2, so one header and one row remain.
        assertEquals(listOf("C", "Cobalt Vision"), rows())

        // Back collapses the expanded sheet; dragging it up (the behaviour's state) expands it again.
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle()
        // Back is handled by collapsing the sheet, not by leaving the screen.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState)
        BottomSheetBehavior.from(sheetView).state = BottomSheetBehavior.STATE_EXPANDED
        settle()
        // When the sheet is fully expanded, its description is fully opaque.
        assertEquals(1f, sheetView.findViewById<View>(R.id.description)!!.alpha)

        // Reset clears the selection and the title, and the whole list comes back.
        reset.performClick()
        settle()
        assertEquals("Filters", title)
        // All eight items return once the selection is cleared.
        assertEquals(8, rows().size)

        // A query alone also offers reset.
        communicator.search.accept(FilterCommunicator.Search("bo", false))
        settle()
        assertEquals(View.VISIBLE, reset.visibility)

        // A view without filters hides the sheet.
        controller.pause().stop().destroy()
        open("plain")
        // The plain view has no filters, so the sheet is hidden instead of collapsed.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState)
        assertEquals(listOf("E", "Echo Audio"), rows())
        assertFalse(vm.isFiltersEnabled())
    }

    @Test
    fun filteredListDebouncesSelectionsAndSavesSubmittedQueries() {
        open("expo")
        // Before any selection there are four results and three filters.
        assertEquals(4, communicator.resultCount.value)
        assertEquals(3, communicator.eventFilters.value!!.size)

        // A selection is applied only 250 ms after the last change, then mapped, kept and saved.
        panel.viewModel.updateFilter((panel.viewModel.viewState.filters[0] as FilterGroup).withItemChecked("iot", true))
        // 200 ms is less than the debounce, so the list is still unfiltered.
        time.advanceTimeBy(200, TimeUnit.MILLISECONDS)
        assertEquals(8, rows().size)
        // Settling moves past 250 ms, so the iot selection is applied.
        settle()
        assertEquals(listOf("B", "Bolt Labs", "D", "Delta Grid"), rows())
        assertEquals(2, communicator.resultCount.value)
        // lastFilter keeps the topics selection as the id list holding only iot.
        assertEquals(listOf("iot"), vm.lastFilter!!.first { it.filterId == "topics" }.ids)
        // The backend records the applied filter as an analytics line that holds the view, the
        // value and the event id.
        assertTrue("analytics:exhibitor_filter expo iot ev1" in backend.received)

        // Every query narrows the list (results without headers); only submitted ones of two or
        // more characters are saved, each once.
        communicator.search.accept(FilterCommunicator.Search(" delta ", false))
        settle()
        // The query " delta " finds Delta Grid, so surrounding spaces are ignored and case does
        // not matter.
        assertEquals(listOf("Delta Grid"), rows())
        communicator.search.accept(FilterCommunicator.Search("d", true))
        communicator.search.accept(FilterCommunicator.Search("delta", true))
        communicator.search.accept(FilterCommunicator.Search("delta", false))
        communicator.search.accept(FilterCommunicator.Search("delta", true))
        settle()
        // Only one search is saved: "d" is too short, the unsubmitted "delta" is not saved, and
        // the repeated submit is not saved again.
        assertEquals(listOf("analytics:exhibitor_search expo delta ev1"), backend.received.filter { "search" in it })
    }

    @Test
    fun listPagesWithPlaceholdersBookmarksAndReportsBanners() {
        open("expo")
        assertEquals(listOf("A", "Acme Robotics", "B", "Bolt Labs", "C", "Cobalt Vision", "D", "Delta Grid"), rows())

        // While a page loads, placeholders follow the rows: seven while a next page may come.
        vm.refresh()
        // Checked before settling: the eight current rows are followed by seven LoadingItem
        // placeholders.
        assertEquals(List(7) { LoadingItem }, vm.viewState.items.drop(8))
        settle()
        // After settling the placeholders are gone and the eight rows remain.
        assertEquals(8, rows().size)

        // A bookmark toggle goes to the backend and updates the row.
        val content = screen.childFragmentManager.findFragmentByTag("content") as ExhibitorsListContentFragment
        val acme = vm.viewState.items.filterIsInstance<Exhibitor>().first()
        // The content fragment's bookmark callback sends the change to the backend, and the row is
        // updated from it.
        content.onBookmarkChanged(acme, true)
        settle()
        assertTrue(backend.exhibitorView("expo").exhibitors.first { it.id == "acme" }.bookmarked)
        assertTrue(vm.viewState.items.filterIsInstance<Exhibitor>().first().isBookmarked)

        // A change told by the bookmark communicator (observed since onStart) is read back.
        backend.toggleExhibitorBookmark("bolt")
        // The backend is changed first, so that when the communicator reports the exhibitor the
        // state read back is already the new one.
        app.exhibitors.bookmarkCommunicator.changes.accept(BookmarkState("bolt"))
        settle()
        assertTrue(vm.viewState.items.filterIsInstance<Exhibitor>().first { it.id == "bolt" }.isBookmarked)

        // The ad banner is shown above the list: its impression and click are logged, and the
        // screen is told to show the ad.
        val banner = content.requireView().let { (it as android.view.ViewGroup).getChildAt(0) as ImageView }
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue("analytics:banner_impression ad1 ev1" in backend.received)
        assertEquals("https://example.org/ad1.png", (vm.events.value as ExhibitorsListEvent.ShowBanner).banner.imageUrl)
        banner.performClick()
        assertTrue("analytics:banner_click ad1 ev1" in backend.received)

        // Each start resets the list to its initial state.
        controller.pause().stop().restart()
        // Checked without settling, so after the restart the list is still empty.
        assertEquals(emptyList<Any>(), vm.viewState.items)
    }

    @Test
    fun gridViewShowsTwoCardsARowUnderFullWidthHeaders() {
        open("gallery")
        val content = screen.childFragmentManager.findFragmentByTag("content") as ExhibitorsListContentFragment
        val list = views(content.requireView()).filterIsInstance<RecyclerView>().single()
        // The grid lays out two spans per row.
        assertEquals(2, (list.layoutManager as MultiSpanLayoutManager).spanCount)
        assertEquals(listOf("A", "Aero Works", "Apex Tools", "Atlas Maps", "B", "Beam Light"), rows())
        // Children 0 to 3 are the A header followed by the first three A cards.
        val (header, aero, apex, atlas) = (0..3).map { list.getChildAt(it) }
        // The header spans the full width, while the cards go two to a row: Aero and Apex side by
        // side, and Atlas below them in the left column.
        assertEquals(list.width, header.width)
        assertEquals(aero.top, apex.top)
        assertTrue(apex.left >= aero.right)
        assertTrue(atlas.top >= aero.bottom)
        assertEquals(atlas.left, aero.left)
    }

    @Test
    fun searchFieldNarrowsTheListAndSubmitsOnTheSearchAction() {
        open("expo")
        sheetView.findViewById<View>(R.id.frame)!!.performClick()
        val input = sheetView.findViewById<EditText>(R.id.inputField)!!
        // Typing filters the list without submitting, so nothing is saved yet.
        input.setText(" delta ")
        settle()
        assertEquals(listOf("Delta Grid"), rows())
        assertEquals(View.VISIBLE, reset.visibility)
        // The IME search action submits the query, and a submitted query is saved.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertEquals(listOf("analytics:exhibitor_search expo delta ev1"), backend.received.filter { "search" in it })

        // The clear button empties the field and the whole list comes back; reset empties it too.
        sheetView.findViewById<View>(R.id.closeButton)!!.performClick()
        settle()
        // The clear button empties the field, which clears the query.
        assertEquals("", input.text.toString())
        assertEquals(8, rows().size)
        input.setText("bo")
        // Reset also empties the search field, not only the filter selection.
        reset.performClick()
        settle()
        assertEquals("", input.text.toString())
        assertEquals(8, rows().size)
    }

    @Test
    fun treeChoiceStaysTickedAfterReloadsAndOtherChoices() {
        open("expo")
        // Titles of the values ticked in the halls filter.
        fun hallsTicked() = panel.viewModel.viewState.filters.first { it.id == "halls" }.selectedItems.map { it.title }
        select("halls", "Stand A2")
        assertEquals(listOf("Stand A2"), hallsTicked())
        assertEquals(listOf("C", "Cobalt Vision"), rows())
        // A tag ticked too keeps the tree choice: Acme has the tag but not the stand.
        select("topics", "ai")
        assertEquals(listOf("Stand A2"), hallsTicked())
        assertEquals(listOf("C", "Cobalt Vision"), rows())
    }

    @Test
    fun nextPageStartsAfterTheCursor() {
        val expo = backend.exhibitorView("expo")
        // Replaces the expo view with 25 copies of its first exhibitor, with ids e0 to e24 and
        // zero-padded names such as Exhibitor 07, so name order matches id order.
        backend.exhibitorViews["expo"] = expo.copy(exhibitors = List(25) { expo.exhibitors[0].copy(id = "e$it", name = "Exhibitor %02d".format(it)) })
        open("expo")
        // The first page holds 20 exhibitors.
        assertEquals(20, vm.viewState.items.filterIsInstance<Exhibitor>().size)
        vm.loadNextPage()
        settle()
        // The next page adds e20 to e24 after the first twenty, with no repeats.
        assertEquals(List(25) { "e$it" }, vm.viewState.items.filterIsInstance<Exhibitor>().map { it.id })
    }
}
