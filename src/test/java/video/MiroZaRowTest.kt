/*
 * Checks the MiroZa row delegate inside a real RecyclerView. Two items, one with true and one with
 * false as the second argument, are laid out in an 800-pixel square so both rows exist as
 * children. The test reads the first row's label text, colour and visible map marker, then clicks
 * both rows, and only the first reports its location through MiroZaCallbacks.
 */
package video

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.miroza.MiroZaCallbacks
import app.miroza.MiroZaItem
import app.miroza.createDelegate
import com.dravono.apps.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiroZaRowTest {
    @Test
    fun rowShowsTitleAndOpensTheMapOnlyWhenThereIsOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicked = mutableListOf<String>()
        val adapter = ListDelegationAdapter<List<MiroZaItem>>(createDelegate(object : MiroZaCallbacks {
            override fun onMiroZaClick(location: String) { clicked += location }
        }))
        adapter.items = listOf(MiroZaItem("Hall A, booth 12", true, "A-12"), MiroZaItem("Online only", false, "web"))
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
            activity.setContentView(this)
            // Measuring and laying out by hand creates the row views now, so getChildAt can return
            // them without waiting for a frame.
            measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 800, 800)
        }
        val withMap = recycler.getChildAt(0)
        val label = withMap.findViewById<TextView>(R.id.label)!!
        assertEquals("Hall A, booth 12", label.text.toString())
        assertEquals(activity.getColor(R.color.exhibitor_miro_za), label.currentTextColor)
        assertEquals(View.VISIBLE, withMap.findViewById<View>(R.id.miroZa)!!.visibility)
        withMap.performClick()
        val without = recycler.getChildAt(1)
        assertEquals(View.GONE, without.findViewById<View>(R.id.miroZa)!!.visibility)
        // performClick returns false when a view has no click listener, so the row without a map
        // is not clickable at all, and the clicked list holds A-12 alone.
        assertFalse(without.performClick())
        assertEquals(listOf("A-12"), clicked)
    }
}
