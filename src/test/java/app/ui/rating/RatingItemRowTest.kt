/*
 * Checks that RatingItemViewHolder shows a RatingItem and reports touches. The callbacks log each
 * report as a string. The holder is bound to an item rated 3 and not loading, and the test reads
 * back its title, relative time, hidden loader and separator, and bar rating. An ACTION_UP is then
 * sent to the bar, and the main looper is idled so the row's posted report runs before events is
 * checked.
 */
package app.ui.rating

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.ui.theme.Coloring
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import vj.RatingItem
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class RatingItemRowTest {
    @Test
    fun showsTheHeaderAndRatingAndReportsATouchedRating() {
        val events = mutableListOf<String>()
        val callbacks = object : RatingItemViewHolder.RatingCallbacks {
            override fun onRatingChanged(item: RatingItem, rating: Float) { events += "rated ${item.title} $rating" }
            override fun onItemClicked(item: BaseItemViewHolder.Item) { events += "opened ${item.title}" }
        }
        // Attached to a window, so the row's posted report runs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also(activity::setContentView)
        val holder = RatingItemViewHolder.create(parent, callbacks) { false }
        parent.addView(holder.itemView)
        // Two hours before now, so the row reads "2 hours ago". Rating 3f gives a bar at 3, and
        // isLoading false hides the loader.
        val item = RatingItem("Keynote", ZonedDateTime.now().minusHours(2), "Rate this session", 3f, isLoading = false)
        holder.bind(item, Coloring(Color.BLUE, Color.RED, Color.WHITE))
        val root = holder.itemView
        assertEquals("Keynote", root.findViewById<android.widget.TextView>(com.dravono.apps.R.id.title)!!.text.toString())
        assertEquals("2 hours ago", root.findViewById<android.widget.TextView>(com.dravono.apps.R.id.agoText)!!.text.toString())
        assertEquals(View.GONE, root.findViewById<View>(com.dravono.apps.R.id.loader)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(com.dravono.apps.R.id.separator)!!.visibility)
        val bar = root.findViewById<android.widget.RatingBar>(com.dravono.apps.R.id.rating)!!
        assertEquals(3f, bar.rating)
        // Touch-up sets the bar first; the row then reports the bar's new rating and the tap.
        val time = SystemClock.uptimeMillis()
        // A lone ACTION_UP at the bar's top-left corner, with no ACTION_DOWN before it.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The expected rating is read from the bar after the touch rather than fixed, so the test
        // holds for whatever value that touch sets. The rating report must come before the click
        // report.
        assertEquals(listOf("rated Keynote ${bar.rating}", "opened Keynote"), events)
    }
}
