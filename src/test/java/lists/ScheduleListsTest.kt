/*
 * Exercises the schedule list adapters: AgendaAdapter with mixed header, program, ad and loading
 * rows, a ProgramSection card inside a one-item host adapter, and ProgramAdapter together with
 * replaceProgram. Each test fills an adapter, lays it out with showList, finds holders by adapter
 * position, and checks text and visibility. It then clicks views and compares the strings its
 * callbacks recorded, in order, in one assertion. Bookmark clicks are only compared after the main
 * looper is idled, because some attend-button reports are delayed.
 */
package lists

import android.view.View
import android.widget.TextView
import app.ui.adapter.LoadingViewHolder
import com.dravono.apps.R
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.utils.SparkButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.AdItem
import schedule.AgendaAdapter
import schedule.HeaderItem
import schedule.HeaderViewHolder
import schedule.LoadingItem
import schedule.Program
import schedule.ProgramAdapter
import schedule.ProgramItemViewHolder
import schedule.ProgramSection
import schedule.SectionData
import schedule.SectionViewHolder
import schedule.replaceProgram
import sections.AdViewHolder
import org.robolectric.shadows.ShadowLooper
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScheduleListsTest {
    /**
     * Every program starts at this instant and ends 45 minutes later; the "10:00" and "45" text
     * checks below rely on these two values.
     */
    private val start = ZonedDateTime.parse("2026-05-04T10:00:00Z")
    /**
     * All programs belong to event "e1" and are titled "Talk <id>". The bookmarked and full flags
     * together decide whether the attend button shows.
     */
    private fun program(id: String, bookmarked: Boolean = false, full: Boolean = false) = Program(
        id, SessionContext.Event("e1"), "Talk $id", start, start.plusMinutes(45),
        bookmarkState = BookmarkState.Bookmarkable.Resolved(bookmarked), full = full,
    )

    /**
     * The three fixtures cover the attend-button cases: a has room; b is full and not bookmarked;
     * c is full but already bookmarked.
     */
    private val a = program("a")
    private val b = program("b", full = true)
    private val c = program("c", bookmarked = true, full = true)
    /**
     * JUnit creates a new test-class instance for each test, so this log starts empty in every
     * test.
     */
    private val events = mutableListOf<String>()
    /**
     * Each callback is written as one string, so a single equality check covers call order and
     * arguments. For "open", the string holds the ids of the whole program list that was passed,
     * then the index.
     */
    private val agendaCallbacks = object : AgendaAdapter.AgendaAdapterCallbacks {
        override fun onProgramBookmarkClick(program: Program) { events += "bookmark ${program.id}" }
        override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
            events += "open ${program.id} ${allProgram.map { it.id }} $index"
        }
        override fun onTopReached() { events += "top" }
        override fun onBottomReached() { events += "bottom" }
    }

    /**
     * The !! makes a row without an attend button fail at once, not later with a confusing null.
     */
    private fun attend(row: View) = row.findViewById<SparkButton>(R.id.program_attend)!!

    @Test
    fun agendaShowsRowsAndReportsTapsAndPaging() {
        val adapter = AgendaAdapter(agendaCallbacks)
        // Seven items: two headers, an ad between a and b, and a loading row near the end.
        // Together they exercise every view type the agenda creates.
        adapter.updateItems(listOf(HeaderItem("d1", "Monday"), a, AdItem("ad1", null), b, c, LoadingItem, HeaderItem("d2", "Tuesday")))
        // Laying out every row at once reaches both ends of the list, which is why "top" and
        // "bottom" are logged before anything is tapped.
        val list = showList(adapter)
        // Holders map one-to-one onto the items, in order, with one holder class for each item
        // kind.
        assertEquals(listOf(HeaderViewHolder::class, ProgramItemViewHolder::class, AdViewHolder::class, ProgramItemViewHolder::class,
            ProgramItemViewHolder::class, LoadingViewHolder::class, HeaderViewHolder::class), list.holders().map { it::class })
        assertTrue(events.containsAll(listOf("top", "bottom")))
        // Clearing here keeps the paging reports out of the tap assertion at the end.
        events.clear()
        // Position 1 is a, the first program directly under the Monday header.
        val first = list.holderAt(1) as ProgramItemViewHolder
        // The divider is hidden on a program that follows a header, but shown on b at position 3,
        // which follows the ad.
        assertEquals(View.GONE, first.getDivider().visibility)
        assertEquals(View.VISIBLE, (list.holderAt(3) as ProgramItemViewHolder).getDivider().visibility)
        assertEquals("Talk a", first.itemView.findViewById<TextView>(R.id.program_title)!!.text.toString())
        assertTrue(first.itemView.findViewById<TextView>(R.id.program_conference)!!.text.startsWith("10:00"))
        // The attend button shows for a program with room, or a full one already bookmarked.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), listOf(1, 3, 4).map { attend(list.holderAt(it).itemView).visibility })
        // c sits at adapter position 4 but is reported with index 2. The index and the list count
        // programs only (a, b, c), not the header, ad or loading rows.
        list.holderAt(4).itemView.findViewById<View>(R.id.agenda_program)!!.performClick()
        // a is not bookmarked, so this press is a check. Its report only arrives once the main
        // looper has run.
        attend(list.holderAt(1).itemView).performClick()
        // Idling one second lets the delayed bookmark report through, so it lands after the "open"
        // entry.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("open c [a, b, c] 2", "bookmark a"), events)
    }

    @Test
    fun programSectionListsProgramsAndSeeMore() {
        // maxCount 12 and hasMore drive the see-more label; ON_DEMAND selects the banner-only row
        // style checked further down.
        val section = ProgramSection(categoryTitle = R.string.recommended_products, cardInfoSection = SectionData.SIMILAR,
            values = listOf(a, b), maxCount = 12, hasMore = true, format = ProgramFormat.ON_DEMAND)
        val seen = mutableListOf<String>()
        // The host adapter doubles as the section callbacks, so everything the SectionViewHolder
        // reports lands in seen.
        val host = object : androidx.recyclerview.widget.RecyclerView.Adapter<SectionViewHolder>(), SectionViewHolder.SectionViewHolderCallbacks {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = SectionViewHolder.create(parent, this)
            override fun onBindViewHolder(holder: SectionViewHolder, position: Int) = holder.bind(section, app.ui.theme.Coloring.DEFAULT)
            override fun getItemCount() = 1
            override fun onSectionSeeMore(section: ProgramSection) { seen += "more ${section.maxCount}" }
            override fun onSectionProgramClick(program: Program, allProgram: List<Program>, index: Int, section: SectionData) {
                seen += "open ${program.id} $index $section"
            }
            override fun onProgramBookmarkClick(program: Program) { seen += "bookmark ${program.id}" }
        }
        val list = showList(host)
        // A second layout pass gives the nested section_recycler a chance to lay out its own rows
        // before they are looked up.
        relayout(list)
        val view = list.holderAt(0).itemView
        assertEquals("Recommended products", view.findViewById<TextView>(R.id.section_header)!!.text.toString())
        val more = view.findViewById<TextView>(R.id.section_see_more)!!
        // The see-more label ends with maxCount in parentheses: 12 gives "(12)".
        assertTrue(more.text.endsWith("(12)"))
        more.performClick()
        val inner = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.section_recycler)!!
        // Inner position 1 is b, the second of the section's values.
        val row = inner.findViewHolderForAdapterPosition(1)!!.itemView
        // On-demand rows always show the banner and leave out the schedule line.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.program_banner)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.program_conference)!!.visibility)
        row.findViewById<View>(R.id.agenda_program)!!.performClick()
        // See-more reports the section's maxCount. The row click reports b, its index 1 within
        // values, and the section's SectionData.
        assertEquals(listOf("more 12", "open b 1 SIMILAR"), seen)
    }

    @Test
    fun programListRowsAndReplaceProgram() {
        val seen = mutableListOf<String>()
        // Passing displayBanner = false is what hides program_banner in the rows below.
        val adapter = ProgramAdapter(object : ProgramAdapter.ProgramAdapterCallbacks {
            override fun onItemClick(program: Program, allProgram: List<Program>, index: Int) { seen += "open ${program.id} $index" }
            override fun onBookmarkClick(program: Program) { seen += "bookmark ${program.id}" }
        }, displayBanner = false)
        adapter.updateItems(listOf(a, c))
        val list = showList(adapter)
        // Position 1 is c, whose schedule line carries the 45-minute length from program().
        val row = list.holderAt(1).itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.program_banner)!!.visibility)
        assertTrue(row.findViewById<TextView>(R.id.program_conference)!!.text.contains("45"))
        // A tap on the whole row reports c with its index 1 in the list [a, c].
        row.performClick()
        // Unchecking reports once; checking reports when the burst ends.
        attend(row).performClick()
        // c was bookmarked, so its press above unchecked it and was reported at once. a was not,
        // so this press checks it and is reported only after the idle. That gives the order c then
        // a.
        attend(list.holderAt(0).itemView).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("open c 1", "bookmark c", "bookmark a"), seen)

        // copy keeps id "a", so replaceProgram swaps a for renamed in place and leaves the header
        // and the loading item untouched.
        val renamed = a.copy(title = "New")
        assertEquals(listOf(HeaderItem("d", "D"), renamed, LoadingItem),
            replaceProgram(listOf(HeaderItem("d", "D"), a, LoadingItem), renamed))
    }
}
