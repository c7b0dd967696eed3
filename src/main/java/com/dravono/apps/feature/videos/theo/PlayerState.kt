/*
 * Models what the player screen shows: a loaded playback snapshot, nothing, or an error.
 */
package com.dravono.apps.feature.videos.theo

sealed class PlayerState {
    data class Loaded(
        val playingState: PlayingState,
        val muted: Boolean,
        val progress: ProgressState,
    ): PlayerState()
    object EmptyState: PlayerState()
    object ErrorState: PlayerState()
}
