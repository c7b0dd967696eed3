/*
 * Tests the rows that EventInfoViewHolder builds into its section container: a date line, a
 * timezone row when the event's offset differs from the device's, a title row with an action icon,
 * and an expandable description. show pins the default time zone to UTC and the locale to US, so
 * formatted dates are predictable. It then hosts the holders in a single-type adapter with a fixed
 * Coloring, lays them out and idles the main looper. The zone is restored after each test.
 */
package people

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventdetail.holders.EventInfoViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.widget.ExpandableTextView
import items.EventSectionItem
import items.TimezoneInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.TimeZone
import ui.community.SponsorCallbacks

@RunWith(RobolectricTestRunner::class)
class EventInfoCardTest {
    /**
     * Captured when the instance is built, before show changes it, so restore can put back the
     * real default.
     */
    private val defaultZone = TimeZone.getDefault()
    private val events = mutableListOf<String>()
    /**
     * Each callback appends a fixed string. This lets the test tell the timezone action apart from
     * the title action.
     */
    private val callbacks = object : SponsorCallbacks {
        override fun onViewSelected(id: String) { events += "view $id" }
        override fun onSponsorsRefresh() { events += "refresh" }
        override fun onSponsorsRetry() { events += "retry" }
        override fun onTimezoneSwitch() { events += "timezone" }
    }

    @After
    fun restore() = TimeZone.setDefault(defaultZone)

    private fun show(vararg items: EventSectionItem): RecyclerView {
        // The device zone decides whether a timezone row appears, so it is pinned to UTC. The
        // locale is pinned because it sets the language of weekday and month names.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = object : RecyclerView.Adapter<EventInfoViewHolder>() {
            // Every row uses one holder type, bound with blue, red and white.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventInfoViewHolder.create(parent, callbacks)
            override fun onBindViewHolder(holder: EventInfoViewHolder, position: Int) =
                holder.bind(items[position], Coloring(Color.BLUE, Color.RED, Color.WHITE))
            override fun getItemCount() = items.size
        }
        activity.setContentView(list)
        // Exact measuring, a layout and an idle give each item a bound holder before the rows are
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * The section container's children are the rows themselves, so child indices count dividers
     * too.
     */
    private fun RecyclerView.rows(position: Int): LinearLayout =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.sectionContainer)!!

    @Test
    fun sameDayEventInOtherZoneShowsTimezoneSwitchTitleAndExpandableDescription() {
        // Tokyo is UTC+9, which differs from the device's UTC, so a timezone row appears.
        val tokyo = ZoneId.of("Asia/Tokyo")
        // 09:00 to 17:00 Tokyo time on one day. The date line shows these times in the event's
        // zone (09:00, not 00:00 UTC), in the "from … to …" form.
        val item = EventSectionItem(
            TimezoneInfo("Asia/Tokyo", EventType.HYBRID, false), "Opening", "<b>Welcome</b> to the show  ",
            ZonedDateTime.of(2026, 3, 10, 9, 0, 0, 0, tokyo), ZonedDateTime.of(2026, 3, 10, 17, 0, 0, 0, tokyo),
        )
        val rows = show(item).rows(0)
        // date, divider, timezone, divider, title, divider, description
        assertEquals(7, rows.childCount)
        assertEquals("Tuesday, March 10 from 09:00 to 17:00", rows.getChildAt(0).findViewById<TextView>(R.id.titleText)!!.text.toString())
        val timezoneRow = rows.getChildAt(2)
        assertTrue(timezoneRow.findViewById<TextView>(R.id.descriptionText)!!.text.startsWith("Event timezone: Japan"))
        // The timezone row's action button reports "timezone".
        timezoneRow.findViewById<View>(R.id.actionButton)!!.performClick()
        val titleRow = rows.getChildAt(4)
        assertEquals("Opening", titleRow.findViewById<TextView>(R.id.titleText)!!.text.toString())
        // The title row's action icon reports "refresh".
        titleRow.findViewById<View>(R.id.actionIcon)!!.performClick()
        assertEquals(listOf("timezone", "refresh"), events)
        val description = rows.getChildAt(6) as ExpandableTextView
        assertEquals("Welcome to the show", description.text.toString())
        // A click toggles the description's line limit, so maxLines must change from its collapsed
        // value.
        val collapsed = description.maxLines
        description.performClick()
        assertNotEquals(collapsed, description.maxLines)
    }

    @Test
    fun eventInDeviceOffsetSkipsTimezoneRowAndWritesMultiDayRange() {
        // The event zone equals the device offset, so no timezone row is built.
        val utc = ZoneId.of("UTC")
        // With no title and no description, the only row left is the date line.
        val item = EventSectionItem(
            TimezoneInfo("UTC", EventType.HYBRID, false), null, null,
            ZonedDateTime.of(2026, 3, 10, 9, 0, 0, 0, utc), ZonedDateTime.of(2026, 3, 11, 17, 0, 0, 0, utc),
        )
        val rows = show(item).rows(0)
        assertEquals(1, rows.childCount)
        // Spanning two days switches to the "date, time – date, time" form.
        assertEquals(
            "Tuesday, March 10, 09:00 – Wednesday, March 11, 17:00",
            rows.getChildAt(0).findViewById<TextView>(R.id.titleText)!!.text.toString(),
        )
    }
}
