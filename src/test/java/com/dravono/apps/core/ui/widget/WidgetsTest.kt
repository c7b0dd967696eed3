/*
 * Checks two toggle widgets built in a context carrying the app theme. SparkButton flips its
 * checked state on each tap, reports every tap, and plays and reports its burst animation only
 * when turned on. CheckableTag reports state changes that come from taps but not those set in
 * code.
 */
package com.dravono.apps.core.ui.widget

import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import com.dravono.apps.R
import com.dravono.apps.core.ui.utils.SparkButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spark.SparkButtonListener

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * Wraps the application in the app theme so that widgets reading theme attributes get the
     * values they have in the app.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun sparkButtonTapTogglesAndReportsTheBurstOnlyWhenTurnedOn() {
        val button = SparkButton(context)
        val events = mutableListOf<String>()
        button.setEventListener(object : SparkButtonListener {
            override fun onEvent(button: ImageView, buttonState: Boolean) { events += "event $buttonState" }
            override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) { events += "start" }
            override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) { events += "end" }
        })
        // The first tap turns the button on: it reports the event and starts the animation, whose
        // start and end are reported once the looper has advanced one second.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The second tap turns it off, and only the event is reported, with no animation.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf("event true", "start", "end", "event false"), events)
        assertEquals(false, button.isChecked)
    }

    @Test
    fun checkableTagReportsTapsButNotSetChecked() {
        val tag = CheckableTag(context)
        val reported = mutableListOf<Boolean>()
        tag.setOnCheckedChangeListener { reported += it }
        // setChecked(true) reports nothing; each later click toggles and reports the new state,
        // first false and then true.
        tag.setChecked(true)
        tag.performClick()
        tag.performClick()
        assertEquals(listOf(false, true), reported)
    }
}
