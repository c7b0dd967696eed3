/*
 * Checks, under Robolectric, the helpers that turn video streams into embed pages and thumbnail
 * links, pick control icons and auto-hide controls. One EmbedHtmlBuilder serves every stream kind,
 * and the test reads back the page text, thumbnail URL and URL. The auto-hide test runs with the
 * main looper paused, so AutoHider's timer fires only when the test moves the clock forward.
 */
package video

import android.os.Looper
import android.view.View
import app.video.AutoHider
import app.video.EmbedHtmlBuilder
import app.video.ThumbnailResolver
import app.video.VideoIcons
import com.dravono.apps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import videosource.DirectVideoSource
import videosource.SimpleVideoStream
import videosource.ThumbnailVideoStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EmbedHtmlTest {
    private val context = RuntimeEnvironment.getApplication()
    private val builder = EmbedHtmlBuilder(context)

    @Test
    fun buildsEachTemplateWithItsSource() {
        val youTube = builder.buildEmbed(ThumbnailVideoStream("https://www.youtube.com/watch?v=abc", "abc"), false)
        assertTrue(youTube.htmlWithEmbeddedVideo.contains("videoId: 'abc'"))
        assertTrue(youTube.htmlWithEmbeddedVideo.contains("PlayerProxy.onCustomLengthUpdated"))
        assertEquals("https://img.youtube.com/vi/abc/hqdefault.jpg", youTube.thumbnailImageUrl)
        assertEquals("https://www.youtube.com/watch?v=abc", youTube.url)

        // Passing true as the second argument adds loop=1 to the player link. The ampersand after
        // it is written as &amp; because the link sits inside HTML, and the false case just below
        // leaves loop=1 out.
        val vimeo = builder.buildEmbed(SimpleVideoStream("https://vimeo.com/123", "videos/123"), true)
        assertTrue(vimeo.htmlWithEmbeddedVideo.contains("player.vimeo.com/video/123?loop=1&amp;"))
        assertEquals("https://vimeo.com/api/v2/video/123.json/", vimeo.thumbnailImageUrl)
        assertFalse(builder.buildEmbed(SimpleVideoStream("https://vimeo.com/1", "1"), false).htmlWithEmbeddedVideo.contains("loop=1"))
        assertEquals("https://vimeo.com/api/v2/video/9.json/", ThumbnailResolver().thumbnailUrl(SimpleVideoStream("https://vimeo.com/9", "9")))

        // A direct source's embed link has its ampersands and double quotes escaped to &amp; and
        // &quot;, so its quotes cannot close the src attribute early.
        val direct = builder.buildEmbed(DirectVideoSource("https://tv.example.com/live", "https://tv.example.com/e?a=1&b=\"2\""), false)
        assertTrue(direct.htmlWithEmbeddedVideo.contains("src=\"https://tv.example.com/e?a=1&amp;b=&quot;2&quot;\""))
        assertNull(ThumbnailResolver().thumbnailUrl(DirectVideoSource("https://tv.example.com/live")))
        assertEquals("https://tv.example.com", DirectVideoSource("https://tv.example.com/live").baseUrl)
    }

    @Test
    fun iconsFollowState() {
        assertEquals(R.drawable.video_pause, VideoIcons.playIcon(true))
        assertEquals(R.drawable.video_play, VideoIcons.playIcon(false))
        assertEquals(R.drawable.video_mute, VideoIcons.muteIcon(true))
        assertEquals(R.drawable.video_unmute, VideoIcons.muteIcon(false))
        assertEquals(R.color.video_live_active, VideoIcons.liveIcon(true))
    }

    @Test
    fun autoHiderShowsThenHidesAfter3300ms() {
        val view = View(context).apply { visibility = View.GONE; alpha = 0f }
        val hider = AutoHider(view)
        hider.show()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha)
        // 3000 ms, then a second show(), then 3299 ms makes 6299 ms since the first show, well
        // past 3300. The view still being visible proves the second call restarted the timer, and
        // one more millisecond reaches 3300 ms after it and hides the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        hider.show() // restarts the timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3299))
        assertEquals(View.VISIBLE, view.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(View.GONE, view.visibility)
    }
}
