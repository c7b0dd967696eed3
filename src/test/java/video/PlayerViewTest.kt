/*
 * Drives PlayerView in a Robolectric activity and stands in for the web page by calling its
 * PlayerProxy JavaScript interface directly. Each test first loads a YouTube stream. It then
 * either feeds bridge events (length, position, play, prepare) and checks the native controls, or
 * presses host controls and checks the JavaScript sent back. What was sent is read from
 * ShadowWebView's last loaded URL and last evaluated script, and the callbacks append to events.
 * Each assertion therefore sees only the most recent call of its kind.
 */
package video

import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.feature.videos.base.FullscreenVideoChromeClient
import com.dravono.apps.feature.videos.base.PlayerView
import eu.PlayerCallbacks
import iu.PlayerJsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import videosource.ThumbnailVideoStream
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val player = PlayerView(activity).also { activity.setContentView(it) }
    private val events = mutableListOf<String>()
    /**
     * These are getters, not stored values: a page reload registers a new PlayerProxy object, so
     * the bridge must be looked up again on every use.
     */
    private val web: ShadowWebView get() = shadowOf(player.findViewById<WebView>(R.id.webView)!!)
    private val bridge get() = web.getJavascriptInterface("PlayerProxy") as PlayerJsBridge

    init {
        player.setCallbacks(object : PlayerCallbacks {
            override fun onVideoPlay() { events += "play" }
            override fun onVideoPause() { events += "pause" }
            override fun onPlayButtonClicked() { events += "button" }
        })
        player.applyColoring(Coloring.DEFAULT)
    }

    private fun <T : View> view(id: Int): T = player.findViewById(id)!!
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * With the defaults the full controls are used. simple = true swaps in the reduced controls,
     * and fullscreen = false hides their fullscreen button.
     */
    private fun load(simple: Boolean = false, fullscreen: Boolean = true) =
        player.load(ThumbnailVideoStream("https://www.youtube.com/watch?v=abc", "abc"), null, simple, fullscreen)

    @Test
    fun loadsThePageWithTheStreamOriginAndFullControls() {
        load()
        val page = web.lastLoadDataWithBaseURL
        // The page is loaded with the stream's origin as base URL and the full watch link as
        // history URL, so its scripts run as if served from that site.
        assertEquals("https://www.youtube.com", page.baseUrl)
        assertEquals("https://www.youtube.com/watch?v=abc", page.historyUrl)
        assertTrue(page.data.contains("videoId: 'abc'"))
        assertEquals(View.VISIBLE, view<View>(R.id.playerThumbnail).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.controls).visibility)
        assertEquals(View.GONE, view<View>(R.id.simpleControls).visibility)

        load(simple = true, fullscreen = false)
        assertEquals(View.VISIBLE, view<View>(R.id.simpleControls).visibility)
        assertEquals(View.GONE, view<View>(R.id.simpleControls).findViewById<View>(R.id.fullScreenButton)!!.visibility)
    }

    @Test
    fun bridgeEventsDriveTheControls() {
        load()
        bridge.onCustomLengthUpdated(120, false)
        assertEquals(View.VISIBLE, view<View>(R.id.playButton).visibility)
        bridge.onCustomPosChanged(30)
        // 30 s of a 120 s video is a quarter of the way, so the seek bar's 0 to 100 scale reads
        // 25, and the label shows minutes:seconds as 0:30 / 2:00.
        assertEquals(25, view<SeekBar>(R.id.seekBar).progress)
        assertEquals("0:30 / 2:00", view<TextView>(R.id.timeElapsedText).text.toString())
        bridge.onPlay()
        assertEquals(View.GONE, view<View>(R.id.playerThumbnail).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.controls).visibility)
        // After playback starts, the controls hide themselves once 3300 ms pass on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3300))
        assertEquals(View.GONE, view<View>(R.id.controls).visibility)

        // A zero length with the live flag set swaps the seek bar for the live label.
        bridge.onCustomLengthUpdated(0, true)
        assertEquals(View.VISIBLE, view<View>(R.id.liveText).visibility)
        assertEquals(View.GONE, view<View>(R.id.seekBar).visibility)

        // A video's end reloads the page on the UI thread; bridge calls come on the bridge's own.
        val ended = bridge
        // Right after the off-thread call the old bridge is still registered. Only after the main
        // looper runs has the reload installed a new PlayerProxy object.
        thread { ended.onPreparePlay() }.join()
        assertSame(ended, bridge)
        idle()
        assertNotSame(ended, bridge)
    }

    @Test
    fun hostControlsReachThePage() {
        load()
        bridge.onCustomLengthUpdated(120, false)
        // Pressing play sends playVideo(0) through evaluateJavascript and unMute() through a
        // javascript: URL. It reports the button click before the play event.
        view<View>(R.id.playButton).performClick()
        assertEquals("playVideo(0);", web.lastEvaluatedJavascript)
        assertEquals("javascript:unMute();", web.lastLoadedUrl)
        assertEquals(listOf("button", "play"), events)
        bridge.onCustomPosChanged(10)
        assertTrue(player.isActive())

        // Seeking by dragging goes to seconds, not to the seek bar's scale.
        view<SeekBar>(R.id.seekBar).let { shadowOf(it).onSeekBarChangeListener.onProgressChanged(it, 50, true) }
        assertEquals("seekTo(60);", web.lastEvaluatedJavascript)

        // In this setup updateVisibility pauses the page and reports onVideoPause to the
        // callbacks.
        player.updateVisibility()
        assertEquals("pauseVideo();", web.lastEvaluatedJavascript)
        assertEquals("pause", events.last())
        player.setFullscreen(false)
        assertEquals("javascript:fullscreen();", web.lastLoadedUrl)
        player.exitFullscreen()
        assertEquals("javascript:exitFullscreen();", web.lastLoadedUrl)
        // Host lifecycle calls reach the WebView's onPause, onResume and destroy, as recorded by
        // the shadow.
        player.onHostPause(); player.onHostResume(); player.destroy()
        assertTrue(web.wasOnPauseCalled() && web.wasOnResumeCalled() && web.wasDestroyCalled())
    }

    @Test
    fun simpleControlsAutoPlayMutedOnceTheLengthIsKnown() {
        load(simple = true)
        // An interrupt before any length has arrived sends no script to the page.
        player.onInterrupt()
        assertEquals(null, web.lastEvaluatedJavascript)
        // Once a length is known, simple controls start playback muted. After the main looper
        // runs, the page has received playVideo(1) and then mute().
        bridge.onCustomLengthUpdated(60, false)
        idle()
        assertEquals("playVideo(1);", web.lastEvaluatedJavascript)
        assertEquals("javascript:mute();", web.lastLoadedUrl)
        player.clearInterrupt()
        assertEquals("pauseVideo();", web.lastEvaluatedJavascript)
    }

    @Test
    fun fullScreenViewOpensARotatedDialogWithItsControls() {
        load()
        bridge.onCustomLengthUpdated(120, false)
        // The player installs a FullscreenVideoChromeClient; the test calls its onShowCustomView
        // itself, with a plain FrameLayout in place of the page's video view.
        val chrome = web.webChromeClient as FullscreenVideoChromeClient
        var hidden = false
        val video = FrameLayout(activity)
        // The given view is moved into the dialog's videoContainer, and the dialog's content view
        // is rotated 90 degrees to show it sideways.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertSame(dialog.findViewById<FrameLayout>(R.id.videoContainer), video.parent)
        assertEquals(90f, dialog.findViewById<View>(android.R.id.content)!!.rotation)

        // Position updates reach the dialog's own copy of the controls once the main looper runs;
        // 60 s of 120 s reads 1:00 / 2:00 there.
        bridge.onCustomPosChanged(60)
        idle()
        assertEquals("1:00 / 2:00", dialog.findViewById<TextView>(R.id.timeElapsedText)!!.text.toString())
        dialog.findViewById<View>(R.id.closeButton)!!.performClick()
        assertEquals("javascript:exitFullscreen();", web.lastLoadedUrl)
        dialog.dismiss()
        idle()
        assertTrue(hidden)
        assertFalse(dialog.isShowing)
        // The dismissed dialog no longer follows the player.
        bridge.onCustomPosChanged(90)
        idle()
        assertEquals("1:00 / 2:00", dialog.findViewById<TextView>(R.id.timeElapsedText)!!.text.toString())
    }

    @Test
    fun grantsOnlyProtectedMedia() {
        load()
        var granted: List<String>? = null
        val request = object : PermissionRequest() {
            override fun getOrigin(): android.net.Uri? = null
            override fun getResources(): Array<String> =
                arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>) { granted = resources.toList() }
            override fun deny() {}
        }
        // Of the two requested resources only protected media is granted; video capture is left
        // out of the grant.
        web.webChromeClient!!.onPermissionRequest(request)
        assertEquals(listOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID), granted)
    }
}
