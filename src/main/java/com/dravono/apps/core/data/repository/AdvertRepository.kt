/*
 * Maps a view's backend advert to a banner and records shown, clicked and closed actions as
 * analytics strings appended to the backend's received list.
 */
package com.dravono.apps.core.data.repository

import banner.BannerAdvert
import com.dravono.backend.Backend
import javax.inject.Inject

/** The ad banner of a view, read from the backend, and what the user does with it, sent back. */
class AdvertRepository @Inject constructor(private val backend: Backend) {

    /**
     * Gives null when the view has no advert.
     */
    fun advert(viewId: String): BannerAdvert? = backend.adverts[viewId]?.let { BannerAdvert(it.id, it.imageUrl, it.url) }

    fun trackShown(advertId: String) = track("ad_shown $advertId")

    /**
     * A null click URL is written into the event text as "null".
     */
    fun trackClicked(clickUrl: String?) = track("ad_clicked $clickUrl")

    fun trackClosed() = track("ad_closed")

    private fun track(event: String) {
        backend.received += "analytics:$event"
    }
}
