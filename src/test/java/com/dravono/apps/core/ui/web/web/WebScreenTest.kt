/*
 * Drives WebViewActivity through Robolectric to check its web screen. The fragment it hosts loads
 * the URL passed in the intent, and the toolbar shows the given title with an up arrow. The
 * progress bar follows the WebView's load progress. Up finishes the activity, while back first
 * steps through the WebView's own history and finishes the activity only when there is none left.
 */
package com.dravono.apps.core.ui.web.web

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import com.dravono.apps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

  /**
   * Launches the activity through its intent factory and idles the main looper, so work posted
   * during setup, such as the first load, is done before any assertion.
   */
  private fun start() = Robolectric.buildActivity(
    WebViewActivity::class.java,
    WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://example.org/page", "Floor plan")
  ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

  @Test
  fun opensThePageWithTitleProgressAndUpArrow() {
    val activity = start()
    // The hosted WebViewFragment is looked up under the container id ViewIds.viewUpperA.
    val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.viewUpperA) as WebViewFragment
    val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)!!
    assertEquals("https://example.org/page", shadowOf(webView).lastLoadedUrl)
    val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_view)!!
    assertEquals("Floor plan", toolbar.title)
    // Tests only the DISPLAY_HOME_AS_UP bit of the action bar's display options.
    assertTrue(activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)

    val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)!!
    // Progress is pushed through the WebView's chrome client as a page load would report it: below
    // 100 the bar is shown with that value, and at 100 it is hidden.
    shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
    assertEquals(View.VISIBLE, progressBar.visibility)
    assertEquals(40, progressBar.progress)
    shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
    assertEquals(View.GONE, progressBar.visibility)

    // Selecting the home item finishes the activity.
    activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun backGoesThroughTheWebHistoryFirst() {
    val activity = start()
    val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.viewUpperA) as WebViewFragment
    val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)!!
    // While the WebView reports history, back goes to the previous page and leaves the activity
    // open.
    shadowOf(webView).setCanGoBack(true)
    activity.onBackPressed()
    assertEquals(1, shadowOf(webView).goBackInvocations)
    assertFalse(activity.isFinishing)

    shadowOf(webView).setCanGoBack(false)
    activity.onBackPressed()
    // Without history the WebView is not asked to go back again, so the count stays 1, and back
    // finishes the activity.
    assertEquals(1, shadowOf(webView).goBackInvocations)
    assertTrue(activity.isFinishing)
  }
}
