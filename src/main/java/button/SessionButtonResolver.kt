/*
 * Builds a session's buttons in one pass from its details and the viewer's state.
 */
package button

import com.dravono.apps.core.data.model.isSaved
import javax.inject.Inject
import label.LabelType
import session.SessionState
import sessionbuttons.SessionButton
import sessionbuttons.SessionButtons

/**
 * Works out a session's summary buttons: a bookmarkable session gets a bookmark button (labelled
 * "reserve" when seats are limited), a session with a discussion gets a discussion button, and the
 * main button is the discussion one when there is a discussion, else the bookmark one.
 */
class SessionButtonResolver @Inject constructor() {
    fun resolve(session: SessionState): SessionButtons {
        val info = session.details.info
        val bookmark = if (info.isBookmarkable) {
            SessionButton.Bookmark(
                checked = session.contextData.viewerState.bookmarkState.isSaved(),
                enabled = !session.contextData.viewerState.isRestricted,
                type = if (info.maxAttendees != null) LabelType.Reserve else LabelType.Bookmark
            )
        } else null
        val discussion = session.details.discussion?.let { SessionButton.Discussion(it) }
        // The arguments are main, discussion and bookmark, so main is null only when the session
        // has neither.
        return SessionButtons(discussion ?: bookmark, discussion, bookmark)
    }
}
