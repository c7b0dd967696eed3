/*
 * Sealed event type with a single case, carrying a banner event for the fragment to act on.
 */
package com.dravono.apps.feature.sessions.playlist

import advert.BannerEvent

/**
 * Events sent by [ProgramPlaylistViewModel]
 */
sealed class ProgramPlaylistEvent {
    data class AdOpenEvent(
        val bannerEvent: BannerEvent,
    ) : ProgramPlaylistEvent()
}
