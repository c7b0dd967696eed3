/*
 * Sends session analytics to the backend as text events, and narrows realtime stream date updates.
 * Each track method builds one space-separated string such as "video_opened s1", and track
 * prefixes it with "analytics:" before adding it to backend.received. The dates use case passes on
 * only updates for the requested stream id, and none at all when the format is ON_DEMAND.
 */
package usecase

import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.backend.Backend
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import rtm.RealtimeChannel
import session.SessionFormat
import update.VideoStreamDatesUpdate

/** Session analytics, sent to the backend. */
class SessionAnalyticsUseCase @Inject constructor(private val backend: Backend) {
    fun trackVideoWatchDuration(context: SessionContext, sessionId: String, seconds: Long) = track("video_watched $sessionId $seconds")
    fun trackVideoOpened(context: SessionContext, sessionId: String) = track("video_opened $sessionId")
    /**
     * The other ids are comma-joined, so s1 with [s2, s3] gives "similar_session_clicked s1
     * s2,s3".
     */
    fun trackSimilarSessionClicked(context: SessionContext, sessionId: String, otherIds: List<String>) =
        track("similar_session_clicked $sessionId ${otherIds.joinToString(",")}")
    fun trackDocumentClicked(context: SessionContext, documentId: String, sessionId: String) = track("document_clicked $documentId $sessionId")

    private fun track(event: String) {
        backend.received += "analytics:$event"
    }
}

/** Date updates of a video stream; on-demand streams have fixed dates, so they get none. */
class UniversalVideoStreamDatesUpdateUseCase @Inject constructor(private val channel: RealtimeChannel) {
    fun datesUpdates(streamId: String, format: SessionFormat?): Flow<VideoStreamDatesUpdate> =
        channel.streamDates.filter { format != SessionFormat.ON_DEMAND && it.streamId == streamId }
}
