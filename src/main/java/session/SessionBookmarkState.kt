package session

/** A session's bookmark as it changed; contextId is the event or community id. */
data class SessionBookmarkState(val sessionId: String, val contextId: String, val bookmarked: Boolean)
