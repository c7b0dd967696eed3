/*
 * Session-context helpers built on two exhaustive whens over event and community sessions. The
 * screen-context type, rate event type and video hint all return sessionTrackingKey, so changing a
 * key changes all four. sessionEventId gives the community id for community sessions.
 */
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

/** The screen-context type of a session page, by where the session lives. */
fun screenContextType(context: SessionContext): String = sessionTrackingKey(context)

/** The rate screen's event type of a session. */
fun rateEventType(context: SessionContext): String = sessionTrackingKey(context)

/** The hint the video call screen shows for a session's roundtable. */
fun videoHintType(context: SessionContext): String = sessionTrackingKey(context)

/** Underlines the text in [color]. */
fun android.widget.TextView.setUnderlineColor(color: Int) {
    // Or-ing keeps the other paint flags, such as anti-aliasing; the underline is drawn in the
    // text colour, so setting that colours it.
    paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    setTextColor(color)
}
