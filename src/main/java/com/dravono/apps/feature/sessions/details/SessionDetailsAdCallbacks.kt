package com.dravono.apps.feature.sessions.details

interface SessionDetailsAdCallbacks {

    /**
     * Called when an ad is clicked
     */
    fun onAdClicked(adId: String?)


    /**
     * Receives no ad id, unlike onAdClicked, whose id may be null.
     */
    fun onAdClosed()

    /** Called when the session page refreshes; a host with nothing to refresh ignores it. */
    fun onRefreshRequested() {}

}
