/*
 * Holds app-wide singleton buses that carry session bookmark changes, session ratings and
 * contact-status changes from the screens that make them to the screens that observe them. The two
 * Rx buses are PublishRelays, so a subscriber only gets values published after it subscribes, and
 * hide() stops observers from pushing values in. The status bus is a SharedFlow with no replay.
 */
package com.dravono.apps.core.data

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import session.SessionBookmarkState

/** Session bookmark changes, app-wide. */
@Singleton
class SessionBookmarkCommunicator @Inject constructor() {
    /**
     * A relay never terminates, so no error or completion can end the stream for later
     * subscribers.
     */
    private val relay = PublishRelay.create<SessionBookmarkState>()
    fun bookmarkChanges(): Observable<SessionBookmarkState> = relay.hide()
    fun publish(state: SessionBookmarkState) = relay.accept(state)
}

/** A rating sent for a session. */
data class RateSubmission(val sessionId: String, val rating: Float)

/** Session ratings as they are sent, app-wide. */
@Singleton
class SessionRateCommunicator @Inject constructor() {
    private val relay = PublishRelay.create<RateSubmission>()
    fun rateSubmissions(): Observable<RateSubmission> = relay.hide()
    fun publish(submission: RateSubmission) = relay.accept(submission)
}

/** Who a contact-status change is about. */
sealed class PersonIdentifier {
    /**
     * User and Contact carry different kinds of id, so observers must match on the subtype as well
     * as on the id.
     */
    data class User(val id: String) : PersonIdentifier()
    data class Contact(val id: String) : PersonIdentifier()
}

/** A person's new contact status. */
data class PersonIdentifierWithStatusChange(val identifier: PersonIdentifier, val status: String)

/** Contact-status changes of people, app-wide. */
@Singleton
class PersonStatusChangeCommunicator @Inject constructor() {
    /**
     * The extra buffer of 16 lets tryEmit succeed without suspending while collectors lag behind.
     * With no collectors at all, tryEmit succeeds and the change is dropped.
     */
    private val changes = MutableSharedFlow<PersonIdentifierWithStatusChange>(extraBufferCapacity = 16)
    fun statusChanges(): Flow<PersonIdentifierWithStatusChange> = changes
    /**
     * Returns the result of tryEmit, which is false when the buffer is full and the change was not
     * delivered.
     */
    fun publish(change: PersonIdentifierWithStatusChange) = changes.tryEmit(change)
}
