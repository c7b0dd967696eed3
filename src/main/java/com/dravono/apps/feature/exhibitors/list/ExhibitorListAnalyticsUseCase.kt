/*
 * Formats each event as a space-separated string of the event name, the view id, the filter id or
 * query, and the context id. It then adds that string, with an analytics prefix, to the backend's
 * received.
 */
package com.dravono.apps.feature.exhibitors.list

import com.dravono.backend.Backend
import javax.inject.Inject

/** Searches and filters used in exhibitor lists, sent to the backend. */
class ExhibitorListAnalyticsUseCase @Inject constructor(private val backend: Backend) {
    fun trackFilter(context: ExhibitorListContext, viewId: String, filterId: String) =
        track("exhibitor_filter $viewId $filterId ${context.id()}")

    fun trackSearch(context: ExhibitorListContext, viewId: String, query: String) =
        track("exhibitor_search $viewId $query ${context.id()}")

    /**
     * Both kinds of context give only their id, so a community and an event with the same id
     * produce the same string.
     */
    private fun ExhibitorListContext.id() = when (this) {
        is ExhibitorListContext.Community -> id
        is ExhibitorListContext.Event -> id
    }

    private fun track(event: String) {
        backend.received += "analytics:$event"
    }
}
