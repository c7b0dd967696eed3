/*
 * Routes realtime traffic through one singleton channel that all repositories share, and the
 * repositories hold no state of their own. Outgoing presence calls are recorded on the backend as
 * rtm-prefixed strings. Incoming date updates sit in three shared flows, which the per-feature
 * repositories filter by id.
 */
package rtm

import com.dravono.backend.Backend
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import update.RoundtableDatesUpdate
import update.SessionDatesUpdate
import update.VideoStreamDatesUpdate

/**
 * The realtime channel of the backend: date updates pushed to watchers (publish puts them in),
 * and the presence calls sent to it.
 */
@Singleton
class RealtimeChannel @Inject constructor(val backend: Backend) {
    /**
     * These flows keep no replay, so a collector sees only updates emitted after it subscribes.
     * The extra buffer of 16 lets emitters run that many updates ahead of slow collectors before
     * they suspend.
     */
    val sessionDates = MutableSharedFlow<SessionDatesUpdate>(extraBufferCapacity = 16)
    val roundtableDates = MutableSharedFlow<RoundtableDatesUpdate>(extraBufferCapacity = 16)
    val streamDates = MutableSharedFlow<VideoStreamDatesUpdate>(extraBufferCapacity = 16)

    fun send(call: String) {
        // For example, send("leave s1") appends "rtm:leave s1".
        backend.received += "rtm:$call"
    }
}

class PlanningRtmRepository @Inject constructor(private val channel: RealtimeChannel) {
    fun leave(sessionId: String) = channel.send("leave $sessionId")
    fun stopWatching(sessionId: String) = channel.send("stopWatching $sessionId")
}

class StreamRtmRepository @Inject constructor(private val channel: RealtimeChannel) {
    fun connect(sessionId: String) = channel.send("connect $sessionId")
    fun disconnect(sessionId: String) = channel.send("disconnect $sessionId")
}

class SessionRtmRepository @Inject constructor(private val channel: RealtimeChannel) {
    fun sessionDatesUpdates(sessionId: String): Flow<SessionDatesUpdate> = channel.sessionDates.filter { it.sessionId == sessionId }
}

class RoundTableRtmRepository @Inject constructor(private val channel: RealtimeChannel) {
    fun roundTableDatesUpdates(roundTableId: String): Flow<RoundtableDatesUpdate> =
        channel.roundtableDates.filter { it.roundTableId == roundTableId }
}
