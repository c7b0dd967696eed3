/*
 * Decides whether the session details page shows a rating section, using the current time from
 * DateProvider and the viewer's bookmark and evaluation state. The section carries any existing
 * rating as a Float, and its comment is always null.
 */
package bu

import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.model.SessionBookmark
import com.dravono.apps.core.data.model.isSaved
import com.dravono.apps.feature.sessions.details.RatingSection
import javax.inject.Inject
import mm.SessionEvaluation
import java.time.ZonedDateTime

class RatingSectionGenerator @Inject constructor(
    private val dateProvider: DateProvider
) {
    fun buildRating(
        sessionRatable: Boolean,
        evaluation: SessionEvaluation?,
        startDateTime: ZonedDateTime,
        bookmarkState: SessionBookmark.State
    ): RatingSection? {

        // All three must hold: ratable, strictly after start, and bookmarked or already rated.
        // When only the bookmark qualifies, the rating can be null.
        return if (
            sessionRatable &&
            isSessionStarted(startDateTime) &&
            hasRatingOrBookmark(bookmarkState, evaluation)
        ) {
            RatingSection(
                rating = evaluation?.rating?.toFloat(),
                comment = null
            )
        } else null
    }


    /**
     * isAfter is strict, so at the exact start instant the session counts as not started and no
     * section is built.
     */
    private fun isSessionStarted(sessionStart: ZonedDateTime): Boolean =
        dateProvider.now()
            .isAfter(sessionStart)

    private fun hasRatingOrBookmark(
        bookmarkState: SessionBookmark.State,
        evaluation: SessionEvaluation?
    ): Boolean =
        bookmarkState.isBookmarked()
                || evaluation?.rating != null

    /**
     * A bookmark state counts only when isSaved returns true for it.
     */
    private fun SessionBookmark.State.isBookmarked(): Boolean =
        this.isSaved()
}
