/*
 * Looks events up by id in the backend's in-memory event map and gives null for an unknown id.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.data.model.Event
import com.dravono.backend.Backend
import javax.inject.Inject

/** The events the backend has sent, by id. */
class EventsMemoryCache @Inject constructor(private val backend: Backend) {
    fun getEvent(eventId: String): Event? = backend.events[eventId]
}
