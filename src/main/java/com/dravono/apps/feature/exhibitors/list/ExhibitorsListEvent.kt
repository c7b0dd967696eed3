/*
 * One-shot events for the exhibitor list screen; at present the only one carries a banner to show.
 */
package com.dravono.apps.feature.exhibitors.list

import banner.BannerAdvert

sealed class ExhibitorsListEvent {
    class ShowBanner(val banner: BannerAdvert) : ExhibitorsListEvent()
}
