/*
 * Robolectric tests for the custom-field editor rows. Each test places one holder in a real
 * RecyclerView through host, binds an item, and drives its views with clicks, text or touches. It
 * then checks what the views show and what reaches the shared callbacks object: edits land in
 * changed and file requests in selected. Both lists start empty in every test, because JUnit
 * builds a new instance for each test method. Time on the paused main looper is advanced by hand
 * through idle, so a debounced report can be checked just before its delay and again just at it.
 */
package fields

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring
import com.dravono.apps.R
import customfield.CustomField
import customfield.MediaCustomField
import customfield.TextCustomField
import items.DateItem
import items.DropdownItem
import items.LimitedTextItem
import items.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class FieldEditorsTest {
    private val changed = mutableListOf<CustomField>()
    private val selected = mutableListOf<MediaCustomField>()
    /**
     * Implements both holder callback interfaces at once. onItemChanged and onFieldChanged both
     * append to changed, so a test can compare edits against one list whichever callback the
     * holder uses.
     */
    private val callbacks = object : EditMediaCustomFieldViewHolder.Callbacks, UrlInputViewHolder.Callbacks {
        override fun onItemChanged(item: CustomField) { changed += item }
        override fun onFieldChanged(field: CustomField) { changed += field }
        override fun onSelectFile(field: MediaCustomField) { selected += field }
    }

    /** Puts the holder into a RecyclerView of a real activity, as a host adapter would. */
    private fun <H : RecyclerView.ViewHolder> host(create: (ViewGroup) -> H, bind: (H) -> Unit): H {
        // A fresh activity per call, so a test that hosts two holders gets two separate screens.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var holder: H? = null
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = object : RecyclerView.Adapter<H>() {
            override fun getItemCount() = 1
            // Captures the holder the RecyclerView creates; with a single item, exactly one holder
            // is created during layout.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent).also { holder = it }
            override fun onBindViewHolder(h: H, position: Int) = bind(h)
        }
        activity.setContentView(recycler)
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create and bind its only
        // row without waiting for a frame.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Runs work that binding or layout posted to the main looper before the test reads any
        // view.
        idle()
        // Fails with a NullPointerException if layout never created the row.
        return holder!!
    }

    /**
     * idleFor advances the paused main looper clock by ms and runs everything due by then; with 0
     * it only runs what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Reads a TextView's text by id, failing if the view is missing.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun dateFieldShowsTheDayAndReportsThePickedDayAtMidnightUtc() {
        val item = DateItem("Birthday", ZonedDateTime.of(2024, 3, 5, 15, 30, 0, 0, ZoneOffset.UTC), true, true)
        val holder = host({ DateField.create(it, callbacks) }) { it.bind(item, Coloring.DEFAULT) }
        // The date shows day, then month, then year: 5 March gives 05/3/2024, and the 15:30 time
        // is not shown.
        assertEquals("05/3/2024", holder.itemView.text(R.id.dateText))
        holder.itemView.findViewById<View>(R.id.pickButton)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so month 0 picks 9 January 2024.
        dialog.updateDate(2024, 0, 9)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Exactly one report, with the time of day reset to midnight UTC rather than kept at
        // 15:30.
        assertEquals(listOf(item.copy(date = ZonedDateTime.of(2024, 1, 9, 0, 0, 0, 0, ZoneOffset.UTC))), changed)
        // The row also shows the picked day without being bound again.
        assertEquals("09/1/2024", holder.itemView.text(R.id.dateText))
    }

    @Test
    fun titledFieldShowsTheInfoButtonOnlyWhenNotEditableAndExplainsIt() {
        // Not editable, so the info button is expected to show.
        val item = DateItem("Birthday", null, false, false)
        val holder = host({ DateField.create(it, callbacks) }) { it.bind(item, Coloring.DEFAULT) }
        assertEquals("Birthday", holder.itemView.text(R.id.inputLabel))
        val info = holder.itemView.findViewById<View>(R.id.disabledInfoButton)!!
        assertEquals(View.VISIBLE, info.visibility)
        info.performClick()
        assertEquals("This field can't be edited", ShadowToast.getTextOfLatestToast())
        // Rebinding the same holder as editable hides the button again, so bind sets its
        // visibility both ways.
        holder.bind(item.copy(isEditable = true), Coloring.DEFAULT)
        assertEquals(View.GONE, info.visibility)
    }

    @Test
    fun dropdownPutsTheTitleFirstAndReportsTheOptionIndex() {
        val item = DropdownItem("Size", listOf("S", "M", "L").map { DropdownItem.Option(it) }, 1, true, true)
        val holder = host({ DropdownField.create(it, callbacks) }) { it.bind(item, Coloring.DEFAULT) }
        val spinner = holder.itemView.findViewById<Spinner>(R.id.spinner)!!
        // The title sits at spinner position 0, which shifts every option index up by one.
        assertEquals("Size", spinner.adapter.getItem(0))
        // selectedIndex 1 (M) shows at spinner position 2.
        assertEquals(2, spinner.selectedItemPosition)
        // Position 3 is L, reported as selectedIndex 2 once the looper delivers the selection
        // callback.
        spinner.setSelection(3)
        idle()
        assertEquals(item.copy(selectedIndex = 2), changed.last())
    }

    @Test
    fun textFieldsCutAtTheLimitCountAndReportAfterThePause() {
        val limited = LimitedTextItem("Bio", "ab", "About you", 5, true, true)
        val limitedHolder = host({ LimitedTextField.create(it, callbacks) }) { it.bind(limited, Coloring.DEFAULT) }
        val plain = TextItem("Note", "", null, 4, true, true)
        val plainHolder = host({ TextField.create(it, callbacks) }) { it.bind(plain, Coloring.DEFAULT) }
        // The counter shows current length over the limit: 2 of 5.
        assertEquals("2/5", limitedHolder.itemView.text(R.id.subtitleText))
        // Drops anything reported while binding, so only the typing counts.
        changed.clear()
        // Eight characters against a limit of five keep only abcde; the plain field, with limit 4,
        // keeps wxyz of wxyz!.
        limitedHolder.itemView.findViewById<EditText>(R.id.inputField)!!.setText("abcdefgh")
        plainHolder.itemView.findViewById<EditText>(R.id.inputField)!!.setText("wxyz!")
        assertEquals("5/5", limitedHolder.itemView.text(R.id.subtitleText))
        assertEquals("4/4", plainHolder.itemView.text(R.id.subtitleText))
        // At 299 ms neither debounced report has fired yet.
        idle(299)
        assertEquals(emptyList<CustomField>(), changed)
        // At 300 ms both fire; comparing as sets ignores the order of the two reports.
        idle(1)
        assertEquals(setOf(limited.copy(text = "abcde"), plain.copy(text = "wxyz")), changed.toSet())
    }

    @Test
    fun urlFieldTintsInvalidTextPrefillsTheSchemeAndReportsValidUrls() {
        val field = TextCustomField("Website", null, "Your site", true)
        val holder = host({ UrlInputViewHolder.create(it, callbacks) }) { it.bind(field, Coloring.DEFAULT) }
        val input = holder.itemView.findViewById<EditText>(R.id.inputField)!!
        input.requestFocus()
        assertEquals("https://", input.text.toString())
        // Replaces the prefill; text that is not a URL gets a background tint and is never
        // reported.
        input.setText("not a url")
        assertNotNull(input.backgroundTintList)
        idle(250)
        assertEquals(emptyList<CustomField>(), changed)
        input.setText("example.com")
        assertNull(input.backgroundTintList)
        idle(250)
        assertEquals(listOf(field.copy(value = "https://example.com")), changed)
        // Spaces around a URL are trimmed before the check, for the tint and the save alike.
        input.setText(" example.org ")
        idle(250)
        assertNull(input.backgroundTintList)
        assertEquals(field.copy(value = "https://example.org"), changed.last())
    }

    /**
     * Sends a down and, 50 ms later, an up at the same point straight to the view, then idles so
     * posted click handling runs; x is in the view's own coordinates.
     */
    private fun tap(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        idle()
    }

    @Test
    fun mediaFieldOffersSelectOrDeleteAndExplainsWhenNotEditable() {
        val field = MediaCustomField("CV", "cv.pdf", true)
        val holder = host({ EditMediaCustomFieldViewHolder.create(it, callbacks) }) { it.bind(field, Coloring.DEFAULT) }
        // Tapping the row of an editable field opens a dialog with two entries.
        tap(holder.itemView, 20f)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, dialog.listView.adapter.count)
        // Entry 0 asks the host to pick a file for this field.
        dialog.listView.performItemClick(null, 0, 0)
        assertEquals(listOf(field), selected)
        tap(holder.itemView, 20f)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Entry 1 clears the file: the field is reported with a null value.
        assertEquals(listOf(field.copy(value = null)), changed)
        // Once the row is rebound as not editable, the same tap shows the explanatory toast.
        holder.bind(field.copy(isEditable = false), Coloring.DEFAULT)
        idle()
        tap(holder.itemView, 20f)
        assertEquals("This field can't be edited", ShadowToast.getTextOfLatestToast())
    }
}
