/*
 * Robolectric tests for the form cards: checkbox, radio and recycler forms, the progress rows
 * inside them, and the shared header binder. Each card holder is placed in a one-row RecyclerView
 * on a shared activity and bound with Coloring.DEFAULT. It is then clicked and checked through its
 * views and the submit lambda given to create. The header test skips the list and fills views
 * built by FormViewsFactory directly through FormItemBinder. All times derive from now, which is
 * taken once when the test instance is built.
 */
package forms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring
import com.dravono.apps.R
import datetime.DateTimeAgoFormatter
import formitems.CheckboxFormItem
import formitems.FormTiming
import formitems.OptionItem
import formitems.ProgressFormItem
import formitems.RadioFormItem
import formitems.RecyclerFormItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class FormCardsTest {
    /**
     * One activity per test instance; each host call replaces its content view with a new
     * RecyclerView.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val now = ZonedDateTime.now()
    /**
     * Three unchecked options; expected results are copies of these with changed flags.
     */
    private val options = listOf(OptionItem("Red", false), OptionItem("Green", false), OptionItem("Blue", false))

    /** Puts the holder into a RecyclerView of a real activity, as a host adapter would. */
    private fun <H : RecyclerView.ViewHolder> host(create: (ViewGroup) -> H, bind: (H) -> Unit): H {
        var holder: H? = null
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = object : RecyclerView.Adapter<H>() {
            override fun getItemCount() = 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent).also { holder = it }
            override fun onBindViewHolder(h: H, position: Int) = bind(h)
        }
        activity.setContentView(recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Runs posted layout and bind work, so the holder's views are filled when host returns.
        shadowOf(Looper.getMainLooper()).idle()
        return holder!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun checkboxFormShowsSubmitOnceCheckedAndSubmitsTheCheckedOptions() {
        val submitted = mutableListOf<CheckboxFormItem>()
        val item = CheckboxFormItem("Colours?", null, now, options)
        val holder = host({ CheckboxFormViewHolder.create(it) { form -> submitted += form } }) { it.bind(item, Coloring.DEFAULT) }
        val group = holder.itemView.findViewById<ViewGroup>(R.id.group)!!
        val submit = holder.itemView.findViewById<View>(R.id.submitButton)!!
        // One CheckBox per option, in option order.
        assertEquals(3, group.childCount)
        // Submit stays hidden until some box is checked.
        assertEquals(View.GONE, submit.visibility)
        (group.getChildAt(1) as CheckBox).performClick()
        (group.getChildAt(2) as CheckBox).performClick()
        assertEquals(View.VISIBLE, submit.visibility)
        submit.performClick()
        // The submitted item is the bound one, with each option's checked flag taken from its box;
        // Red stays as it came.
        assertEquals(listOf(item.copy(options = listOf(options[0], OptionItem("Green", true), OptionItem("Blue", true)))), submitted)

        // An option that came checked and was unchecked is sent unchecked.
        val answered = item.copy(options = listOf(OptionItem("Red", true)) + options.drop(1))
        // A second host replaces the first list in the same activity; submitted keeps the earlier
        // entry.
        val again = host({ CheckboxFormViewHolder.create(it) { form -> submitted += form } }) { it.bind(answered, Coloring.DEFAULT) }
        val boxes = again.itemView.findViewById<ViewGroup>(R.id.group)!!
        (boxes.getChildAt(0) as CheckBox).performClick()
        (boxes.getChildAt(1) as CheckBox).performClick()
        again.itemView.findViewById<View>(R.id.submitButton)!!.performClick()
        // Red unchecked, Green checked and Blue untouched give Red false, Green true and Blue
        // false.
        assertEquals(answered.copy(options = listOf(options[0], OptionItem("Green", true), options[2])), submitted.last())
    }

    @Test
    fun radioFormSubmitsTheOptionAsSoonAsItIsChecked() {
        val submitted = mutableListOf<RadioFormItem>()
        val item = RadioFormItem("Colour?", null, now, options)
        val holder = host({ RadioFormViewHolder.create(it) { form -> submitted += form } }) { it.bind(item, Coloring.DEFAULT) }
        // Binding alone submits nothing.
        assertEquals(listOf<RadioFormItem>(), submitted)
        (holder.itemView.findViewById<ViewGroup>(R.id.radioGroup)!!.getChildAt(2) as RadioButton).performClick()
        // Clicking the third radio submits at once, with Blue checked and the first two options
        // unchanged.
        assertEquals(listOf(item.copy(options = options.take(2) + OptionItem("Blue", true))), submitted)
    }

    @Test
    fun recyclerFormListsItsRowsAndTellsHowLongItStaysOpen() {
        val rows = listOf(ProgressFormItem("Yes", 60, true, true), ProgressFormItem("No", null, false, false))
        // The form closes 10 minutes 30 seconds after now.
        val item = RecyclerFormItem("Results", null, now, rows, timing = FormTiming(now.plusMinutes(10).plusSeconds(30)))
        val holder = host({ RecyclerFormViewHolder.create(it) }) { it.bind(item, Coloring.DEFAULT) }
        val info = holder.itemView.findViewById<TextView>(R.id.infoText)!!
        assertEquals(View.VISIBLE, info.visibility)
        // The remaining 10 min 30 s, slightly less by the time of binding, is shown in whole
        // minutes: 10.
        assertEquals("The form is open for 10 more minutes", info.text.toString())
        val nested = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Both rows are laid out inside the nested list.
        assertEquals(2, nested.childCount)
        assertEquals("Yes", nested.getChildAt(0).text(R.id.text))
        // A closed form hides the timing text.
        holder.bind(item.copy(isClosed = true), Coloring.DEFAULT)
        assertEquals(View.GONE, info.visibility)
    }

    @Test
    fun progressRowShowsThePercentageOrHidesItWhenUnknown() {
        val item = ProgressFormItem("Yes", 42, true, true)
        val holder = host({ ProgressFormViewHolder.create(it) }) { it.bind(item, Coloring.DEFAULT) }
        val row = holder.itemView
        // A value of 42 gives the label 42% and a bar at 42.
        assertEquals("42%", row.text(R.id.percentage))
        assertEquals(42, row.findViewById<ProgressBar>(R.id.progress)!!.progress)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.validIcon)!!.visibility)
        holder.bind(item.copy(percentage = null, isValid = false), Coloring.DEFAULT)
        assertEquals(View.GONE, row.findViewById<View>(R.id.percentage)!!.visibility)
        // An unknown percentage hides the label and fills the bar to 100.
        assertEquals(100, row.findViewById<ProgressBar>(R.id.progress)!!.progress)
        assertEquals(View.GONE, row.findViewById<View>(R.id.validIcon)!!.visibility)
    }

    @Test
    fun headerBinderFillsTheFactoryViewsFromTheItem() {
        // Builds the header views without a holder; the FrameLayout only serves as their parent.
        val views = FormViewsFactory.createFormViews(FrameLayout(activity))
        val coloring = Coloring.DEFAULT
        // Created 5 min 10 s ago, and both loading and closed.
        val item = CheckboxFormItem("Colours?", null, now.minusMinutes(5).minusSeconds(10), options, isLoading = true, isClosed = true)
        // The last argument is the position; at 0 the separator is hidden.
        FormItemBinder(DateTimeAgoFormatter()).bind(views, item, coloring, 0)
        assertEquals("Colours?", views.title.text.toString())
        assertEquals(coloring.textColor, views.title.currentTextColor)
        // The ago text begins with the whole minutes, 5; the assertion message prints the actual
        // text on failure.
        assertTrue(views.agoText.text.toString(), views.agoText.text.startsWith("5 min"))
        assertEquals("Closed", views.details.text.toString())
        assertEquals(View.VISIBLE, views.loader.visibility)
        // With loading and closed both set, the container is dimmed to 0.4.
        assertEquals(0.4f, views.container.alpha, 0.001f)
        assertEquals(View.GONE, views.separator.visibility)
        // At position 1 with both flags off, the loader is hidden, the details are emptied and the
        // separator is shown, so bind resets each view rather than only setting it.
        FormItemBinder(DateTimeAgoFormatter()).bind(views, item.copy(isLoading = false, isClosed = false), coloring, 1)
        assertEquals(View.GONE, views.loader.visibility)
        assertEquals("", views.details.text.toString())
        assertEquals(View.VISIBLE, views.separator.visibility)
    }
}
