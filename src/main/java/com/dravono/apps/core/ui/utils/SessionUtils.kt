package com.dravono.apps.core.ui.utils

import com.dravono.apps.core.data.model.session.SessionContext

/** The id of the event or community a session belongs to. */
fun sessionContextId(context: SessionContext): String = when (context) {
    is SessionContext.Community -> context.communityId
    is SessionContext.Event -> context.eventId
}

/** The event id of an event session; a community session has none and gives its community id. */
fun sessionEventId(context: SessionContext): String = sessionContextId(context)

/** The analytics screen key of a session page. */
fun sessionTrackingKey(context: SessionContext): String = when (context) {
    is SessionContext.Community -> "community_session"
    is SessionContext.Event -> "event_session"
}
