/*
 * Checks under Robolectric that SnackbarHelper.showSnackbarWithAction shows the app's message
 * string in the app's snackbar text colour and labels its action with the app's action string. It
 * also checks that clicking the action runs the given callback exactly once.
 */
package people

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dravono.apps.R
import com.dravono.apps.core.ui.utils.SnackbarHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SnackbarWithActionTest {

    @Test
    fun snackbarShowsAppMessageInAppColoursAndRunsItsAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = FrameLayout(activity)
        activity.setContentView(content)
        var clicks = 0
        // The lambda only counts calls, so the final assertion shows one click runs the action
        // once.
        SnackbarHelper.showSnackbarWithAction(content) { clicks++ }
        // Showing the snackbar goes through main-looper messages, so the looper is drained first;
        // otherwise its views would not exist yet and the !! lookups would throw.
        shadowOf(Looper.getMainLooper()).idle()

        // The lookup starts from the decor view, so it finds the snackbar wherever in the window
        // it was attached.
        val message = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        assertEquals(activity.getString(R.string.snackbarMessage), message.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.snackbarText), message.currentTextColor)
        val action = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals(activity.getString(R.string.snackbarAction), action.text.toString())
        action.performClick()
        assertEquals(1, clicks)
    }
}
