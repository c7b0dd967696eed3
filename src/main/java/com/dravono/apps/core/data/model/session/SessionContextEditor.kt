/*
 * Builds the resolved bookmark state of a session row from a flag; the session context is taken as
 * a parameter but does not change the result.
 */
package com.dravono.apps.core.data.model.session

import com.dravono.apps.core.data.model.BookmarkState
import javax.inject.Inject

/** Builds the bookmark state of a session row in its context. */
class SessionContextEditor @Inject constructor() {
    fun withBookmarkStatus(bookmarked: Boolean, sessionContext: SessionContext): BookmarkState =
        BookmarkState.Bookmarkable.Resolved(bookmarked)
}
