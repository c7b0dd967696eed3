/*
 * Narrows a player's text tracks to subtitles and captions by their kind string.
 */
package com.dravono.apps.feature.videos.theo

import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.player.track.texttrack.TextTrack
import com.theoplayer.android.api.player.track.texttrack.TextTrackKind

fun TextTrack.isSubtitleOrCaptions(): Boolean {
    val kind = this.kind
    // Any other kind string is excluded.
    return kind == TextTrackKind.SUBTITLES.type || kind == TextTrackKind.CAPTIONS.type
}

/**
 * Filters again on every access, returning a new list.
 */
val Player.subtitleOrCaptionTracks: Collection<TextTrack>
    get() = this.textTracks.filter { it.isSubtitleOrCaptions() }
