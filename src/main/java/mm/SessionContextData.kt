/*
 * Models what a session screen gets beyond the session itself, in one of two kinds: an event
 * session with its event id, rating and custom fields, or a community session with its place's
 * custom fields and map and a flag for the paused screen. Both share the members of the sealed
 * parent. ViewerState, SessionEvaluation and SessionSummary are plain values carried inside them.
 */
package mm

import com.dravono.apps.core.data.model.SessionBookmark
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import document.Document
import dm.PersonInfo
import exhibitor.list.Exhibitor
import maps.MapData
import ml.CustomField
import rl.PaginatedData
import schedule.Program
import java.time.ZonedDateTime

/** What a session carries from its context: event (video details) or community. */
sealed class SessionContextData {
    /**
     * Every member down to viewerState is declared here, so code holding a SessionContextData can
     * show them without checking its kind; the members each kind adds need a type check, and a
     * when over the kinds must cover both.
     */
    abstract val title: String
    abstract val isHighlighted: Boolean
    abstract val exhibitors: List<Exhibitor>
    /**
     * Nullable, like attendees and unlike the plain lists beside it, so readers must handle having
     * no paginated data at all as well as an empty page.
     */
    abstract val linkedSessions: PaginatedData<SessionSummary>?
    abstract val documents: List<Document>
    abstract val similarSessions: List<SessionSummary>
    abstract val attendees: PaginatedData<PersonInfo>?
    abstract val viewerState: ViewerState
}

/** Context data of an event session. */
data class SessionVideoDetails(
    override val title: String,
    override val isHighlighted: Boolean,
    override val exhibitors: List<Exhibitor>,
    override val linkedSessions: PaginatedData<SessionSummary>?,
    override val documents: List<Document>,
    override val similarSessions: List<SessionSummary>,
    override val attendees: PaginatedData<PersonInfo>?,
    override val viewerState: ViewerState,
    val eventId: String,
    val evaluation: SessionEvaluation?,
    val customFields: List<CustomField>,
) : SessionContextData()

/** Context data of a community (standalone) session. */
data class CommunitySessionDetails(
    override val title: String,
    override val isHighlighted: Boolean,
    override val exhibitors: List<Exhibitor>,
    override val linkedSessions: PaginatedData<SessionSummary>?,
    override val documents: List<Document>,
    override val similarSessions: List<SessionSummary>,
    override val attendees: PaginatedData<PersonInfo>?,
    override val viewerState: ViewerState,
    val eventDetails: EventDetails,
    val canShowPausedScreen: Boolean,
) : SessionContextData()

/** Custom fields and venue map of the session's place. */
data class EventDetails(val customFields: List<CustomField>, val mapData: MapData?)

/** The viewer's relation to the session. */
data class ViewerState(val isRestricted: Boolean, val bookmarkState: SessionBookmark.State)

/** Ratings of a session so far. */
data class SessionEvaluation(val rating: Double?, val votesCount: Int?)

/** A session as linked and similar-session lists carry it. */
data class SessionSummary(
    val id: String,
    val sessionContext: SessionContext,
    val title: String,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val group: Program.Group?,
    val bookmarked: Boolean,
    val imageUrl: String?,
    val format: ProgramFormat,
)
