/*
 * Sealed set of navigation requests, each carrying only the data its destination needs, so a when
 * over it can be exhaustive.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.web.web.WebViewContext
import maps.MapData
import schedule.Program

sealed class NavigationAction {

    data class OpenRedirection(val redirectUrl: String, val webViewContext: WebViewContext) : NavigationAction()
    data class OpenMap(val placeName: String, val eventId: String, val mapData: MapData) : NavigationAction()
    data class OpenShareIntent(val uri: String) : NavigationAction()
    /**
     * index selects the session within otherSessions, and nothing here checks that it is in range.
     */
    data class OpenSession(val otherSessions: List<Program>, val index: Int) : NavigationAction()
    data class OpenSessionConflictBottomSheet(val eventId: String, val sessionId: String) : NavigationAction()
}
