/*
 * Maps a summary into a Program field by field. The bookmark becomes a resolved bookmarkable state
 * taken from the summary's flag. Fields the summary does not supply, such as tags, place and
 * status, keep Program's defaults.
 */
package schedule

import com.dravono.apps.core.data.model.BookmarkState
import javax.inject.Inject
import mm.SessionSummary

/** Turns a backend session summary into an agenda row. */
class SessionDomainToUiDataConverter @Inject constructor() {
    fun convert(summary: SessionSummary): Program =
        Program(
            id = summary.id,
            sessionContext = summary.sessionContext,
            title = summary.title,
            startTime = summary.startsAt,
            endTime = summary.endsAt,
            group = summary.group,
            bookmarkState = BookmarkState.Bookmarkable.Resolved(summary.bookmarked),
            imageUrl = summary.imageUrl,
            format = summary.format,
        )
}
