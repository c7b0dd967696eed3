package video

import com.dravono.apps.feature.videos.theo.PlayerState
import com.dravono.apps.feature.videos.theo.PlayingState
import com.dravono.apps.feature.videos.theo.ProgressState
import com.dravono.apps.feature.videos.theo.subtitleOrCaptionTracks
import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.player.track.texttrack.TextTrack
import com.theoplayer.android.api.player.track.texttrack.TextTrackList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TheoHelpersTest {

    private fun track(kind: String) = object : TextTrack {
        override fun getKind() = kind
    }

    @Test
    fun keepsOnlySubtitleAndCaptionTracks() {
        val tracks = listOf(track("subtitles"), track("metadata"), track("captions"), track("chapters"))
        val player = object : Player {
            override fun getTextTracks() = object : TextTrackList {
                override fun iterator() = tracks.toMutableList().iterator()
            }
        }
        assertEquals(listOf("subtitles", "captions"), player.subtitleOrCaptionTracks.map { it.kind })
    }

    @Test
    fun loadedStatesCompareByContent() {
        val state = PlayerState.Loaded(PlayingState.Playing, muted = true, progress = ProgressState.SeekBar(3.0, 10.0))
        assertEquals(state, PlayerState.Loaded(PlayingState.Playing, true, ProgressState.SeekBar(3.0, 10.0)))
        assertNotEquals(state, state.copy(playingState = PlayingState.Paused))
        assertNotEquals(ProgressState.Live(true), ProgressState.Live(false))
    }
}
