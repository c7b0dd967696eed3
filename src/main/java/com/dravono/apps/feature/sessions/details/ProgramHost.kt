package com.dravono.apps.feature.sessions.details

/** The parent of a session page: told when the page refreshes and when its ad is clicked. */
interface ProgramHost {
    fun onRefreshRequested()
    fun onAdClicked(adId: String?)
}
