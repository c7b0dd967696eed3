/*
 * Closed set of playback modes that a loaded player state carries.
 */
package com.dravono.apps.feature.videos.theo

sealed class PlayingState {
    object Playing: PlayingState()
    object Paused: PlayingState()
    object Stopped: PlayingState()
}
