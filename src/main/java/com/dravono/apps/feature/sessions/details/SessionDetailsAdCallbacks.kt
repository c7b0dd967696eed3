package com.dravono.apps.feature.sessions.details

interface SessionDetailsAdCallbacks {

    /**
     * Called when an ad is clicked, with the url it leads to
     */
    fun onAdClicked(clickUrl: String?)


    /**
     * Receives nothing, unlike onAdClicked, whose url may be null.
     */
    fun onAdClosed()

    /** Called when the session page refreshes; a host with nothing to refresh ignores it. */
    fun onRefreshRequested() {}

}
