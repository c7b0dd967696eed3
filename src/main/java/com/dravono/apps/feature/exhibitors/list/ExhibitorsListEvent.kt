package com.dravono.apps.feature.exhibitors.list

import banner.AdBanner

/**
 * Delivered through a SingleLiveEvent, so it is meant to be handled once.
 */
sealed class ExhibitorsListEvent {
    class ShowBanner(val banner: AdBanner) : ExhibitorsListEvent()
}
