/*
 * Smoke check that Robolectric can start a plain AppCompatActivity with the app's resources
 * loaded, by reading app_name back as the expected string.
 */
package smoke

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
  @Test
  fun startsActivity() {
    val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    assertEquals("Dravono", a.getString(com.dravono.apps.R.string.app_name))
  }
}
