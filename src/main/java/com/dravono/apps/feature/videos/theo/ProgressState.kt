/*
 * Progress area options: a seek bar with time and duration, a live indicator, or hidden.
 */
package com.dravono.apps.feature.videos.theo

sealed class ProgressState {
    data class SeekBar(
        val currentTime: Double,
        val duration: Double,
    ): ProgressState()
    data class Live(val active: Boolean): ProgressState()
    object HiddenProgress: ProgressState()
}
