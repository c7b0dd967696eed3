/*
 * Every toggle goes through one private path: the backend flips the bookmark, the new state is
 * published on the session bookmark bus with the session's event id (or else its community id) as
 * the context, and the new flag is returned. The work runs when the Single is subscribed, once for
 * each subscription.
 */
package com.dravono.apps.core.ui.adapter.program.bookmark

import com.dravono.apps.core.data.SessionBookmarkCommunicator
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.ui.utils.sessionContextId
import com.dravono.backend.Backend
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import schedule.Program
import session.SessionBookmarkState

/**
 * Toggles session bookmarks on the backend and tells the rest of the app. Bookmarking a session
 * that conflicts with the user's agenda asks for the conflicts to be shown.
 */
class ProgramBookmarkUseCase @Inject constructor(
    private val backend: Backend,
    private val communicator: SessionBookmarkCommunicator,
) {
    data class Result(val program: Program, val showUserAgendaConflicts: Boolean)

    fun toggleCommunitySessionBookmark(sessionId: String): Single<Boolean> = toggle(sessionId)

    /**
     * eventId is not passed on; both variants toggle by session id alone.
     */
    fun toggleEventSessionBookmark(sessionId: String, eventId: String): Single<Boolean> = toggle(sessionId)

    /**
     * Example: bookmarking a program whose backend session has a time conflict gives
     * showUserAgendaConflicts true, and removing a bookmark never asks for conflicts. The copied
     * program carries the new resolved state.
     */
    fun toggleBookmark(program: Program): Observable<Result> =
        toggle(program.id).map { bookmarked ->
            Result(
                program.copy(bookmarkState = BookmarkState.Bookmarkable.Resolved(bookmarked)),
                showUserAgendaConflicts = bookmarked && backend.session(program.id).timeConflict
            )
        }.toObservable()

    private fun toggle(sessionId: String): Single<Boolean> = Single.fromCallable {
        val dto = backend.toggleSessionBookmark(sessionId)
        // A session with neither an event id nor a community id publishes an empty context.
        val context = dto.eventId ?: dto.communityId.orEmpty()
        communicator.publish(SessionBookmarkState(sessionId, context, dto.bookmarked))
        dto.bookmarked
    }
}
