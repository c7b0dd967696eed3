/*
 * Checks small parts of the THEOplayer video feature without a real player. The track filter runs
 * on a hand-made Player whose text tracks come from a plain list, and the state classes are
 * compared by value. The fullscreen dialog is shown and dismissed in a Robolectric activity,
 * checking both directions of the handover: while shown, the view leaves its parent and the
 * activity turns landscape; after dismissal both are restored.
 */
package video

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.feature.videos.theo.FullscreenPlayerDialog
import com.dravono.apps.feature.videos.theo.PlayerState
import com.dravono.apps.feature.videos.theo.PlayingState
import com.dravono.apps.feature.videos.theo.ProgressState
import com.dravono.apps.feature.videos.theo.subtitleOrCaptionTracks
import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.player.track.texttrack.TextTrack
import com.theoplayer.android.api.player.track.texttrack.TextTrackList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TheoHelpersTest {

    private fun track(kind: String) = object : TextTrack {
        override fun getKind() = kind
    }

    @Test
    fun keepsOnlySubtitleAndCaptionTracks() {
        val tracks = listOf(track("subtitles"), track("metadata"), track("captions"), track("chapters"))
        val player = object : Player {
            override fun getTextTracks() = object : TextTrackList {
                // toMutableList is needed because Kotlin sees a Java Iterable's iterator as
                // returning a MutableIterator.
                override fun iterator() = tracks.toMutableList().iterator()
            }
        }
        assertEquals(listOf("subtitles", "captions"), player.subtitleOrCaptionTracks.map { it.kind })
    }

    @Test
    fun loadedStatesCompareByContent() {
        val state = PlayerState.Loaded(PlayingState.Playing, muted = true, progress = ProgressState.SeekBar(3.0, 10.0))
        // Positional and named arguments build equal objects. A copy with one field changed, or a
        // live state with the other flag, compares unequal.
        assertEquals(state, PlayerState.Loaded(PlayingState.Playing, true, ProgressState.SeekBar(3.0, 10.0)))
        assertNotEquals(state, state.copy(playingState = PlayingState.Paused))
        assertNotEquals(ProgressState.Live(true), ProgressState.Live(false))
    }

    @Test
    fun fullscreenDialogTakesTheViewAndGivesItBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity).apply { addView(View(activity)) }
        // The filler view added first puts playerView at index 1, so finding it at index 0 after
        // dismissal shows it is re-added at the front rather than at its old index.
        val playerView = View(activity).also { parent.addView(it) }
        activity.setContentView(parent)
        // Portrait is requested first so the restored orientation can be told apart from the
        // landscape one the dialog requests.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        var dismissed = false
        val dialog = FullscreenPlayerDialog().showInFullscreenDialog(activity, playerView, true) { dismissed = true }
        assertTrue(dialog.isShowing)
        assertNotSame(parent, playerView.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        dialog.dismiss()
        // Idling the main looper lets the dismissal work run before the parent, orientation and
        // callback are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(playerView, parent.getChildAt(0))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue(dismissed)
    }
}
