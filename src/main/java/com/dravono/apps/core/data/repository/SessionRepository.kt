/*
 * Reads sessions from the backend and builds the session details state. state() turns one backend
 * session into an event or a community SessionState, depending on whether the session names an
 * event; it resolves linked and similar sessions by id and wraps people lists as paginated data.
 * Each flow emits that state once, built when the flow is collected. agendaSessions keeps only the
 * agenda view's sessions that belong to one content context and sorts them by start time.
 */
package com.dravono.apps.core.data.repository

import card.CardItem
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.SessionBookmark
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.backend.Backend
import com.dravono.backend.ExhibitorDto
import com.dravono.backend.PersonDto
import com.dravono.backend.SessionDto
import com.dravono.backend.VideoDto
import document.Document
import dm.PersonInfo
import exhibitor.list.Exhibitor
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import maps.MapData
import ml.CustomField
import mm.CommunitySessionDetails
import mm.EventDetails
import mm.SessionEvaluation
import mm.SessionSummary
import mm.SessionVideoDetails
import mm.ViewerState
import rl.PaginatedData
import schedule.Program
import session.Location
import session.MediaView
import session.RoundTable
import session.SessionDetails
import session.SessionFormat
import session.SessionInfo
import session.SessionMedia
import session.SessionState
import session.SessionTag
import session.UserAgendaSession
import videosource.DirectVideoSource
import videosource.SimpleVideoStream
import videosource.ThumbnailVideoStream
import videosource.VideoSource

/** Sessions as the details page needs them, read from the backend. */
class SessionRepository @Inject constructor(private val backend: Backend) {

    fun communitySessionState(sessionId: String): Flow<SessionState> = flow { emit(state(backend.session(sessionId))) }

    /**
     * Throws IllegalStateException inside the flow when the session belongs to a different event
     * or to none.
     */
    fun eventSessionState(sessionId: String, eventId: String): Flow<SessionState> =
        flow { emit(state(backend.session(sessionId).also { check(it.eventId == eventId) { "Session $sessionId is not in event $eventId" } })) }

    fun observeCommunityExhibitors(sessionId: String): Flow<List<ExhibitorDto>> = flow { emit(backend.session(sessionId).exhibitors) }

    /**
     * eventSlug does not narrow the result; both variants emit the session's exhibitors.
     */
    fun observeEventExhibitors(sessionId: String, eventSlug: String): Flow<List<ExhibitorDto>> =
        flow { emit(backend.session(sessionId).exhibitors) }

    /** The sessions an agenda view lists that belong to [context], in start order. */
    fun agendaSessions(viewId: String, context: ContentContext): Single<List<SessionSummary>> = Single.fromCallable {
        // A session with no event id counts as belonging to the community with its community id,
        // or to an empty id when that is missing too. Data-class equality on ContentContext does
        // the matching, and sortedBy keeps sessions that start at the same time in view order.
        backend.agendaView(viewId)
            .filter { context == (it.eventId?.let(ContentContext::Event) ?: ContentContext.Community(it.communityId.orEmpty())) }
            .sortedBy { it.startsAt }
            .map(::summary)
    }

    private fun state(dto: SessionDto): SessionState {
        // An unknown format name falls back to STANDARD instead of failing.
        val format = runCatching { SessionFormat.valueOf(dto.format) }.getOrDefault(SessionFormat.STANDARD)
        // Each view's URL serves both as the card's link and as the media view's URL.
        val views = dto.views.map { MediaView(CardItem(it.id, it.title, it.url), it.url) }
        // This state feeds only the viewer state; the agenda entry below builds its own, which is
        // Unavailable when the session cannot be bookmarked.
        val bookmark = if (dto.bookmarked) SessionBookmark.State.SAVED else SessionBookmark.State.NOT_SAVED
        // Speakers are paged with their own count as the total, while attendees below use
        // attendeesCount.
        val details = SessionDetails(
            info = SessionInfo(dto.imageUrl, dto.description, dto.maxAttendees, dto.attendeesCount, dto.imageUrl, dto.place,
                dto.tags.map { SessionTag(it.name, it.color) }, format, dto.bookmarkable),
            eventViews = views,
            isRatable = dto.ratable,
            hideAttendees = dto.hideAttendees,
            speakers = page(dto.speakers.map(::person)),
            startsAt = dto.startsAt,
            endsAt = dto.endsAt,
            roundTable = dto.roundtable?.let { RoundTable(it.id, it.audioOnly, it.moderated, dto.startsAt, dto.endsAt) },
            hasTimeConflict = dto.timeConflict,
            userAgendaSession = UserAgendaSession(
                if (dto.bookmarkable) BookmarkState.Bookmarkable.Resolved(dto.bookmarked) else BookmarkState.Unavailable
            ),
            shareInfo = dto.shareUrl,
            webPageUrl = dto.webPageUrl,
            location = Location(dto.place.orEmpty(), dto.map?.let { MapData(it.mapId, it.placeId) }),
            discussion = dto.discussion?.let { Discussion(it.id, it.label) },
        )
        // The stream is null when the session has no video.
        val media = SessionMedia(SessionMedia.Settings(format),
            dto.video?.let { UniversalVideoStream(it.id, videoSource(it), it.startsAt, it.endsAt) }, views)
        val exhibitors = dto.exhibitors.map { Exhibitor(it.id, it.name, it.company, it.logo, it.bookmarked) }
        // Linked and similar ids that have no session in the backend map are dropped, and the
        // remaining ids keep their order.
        val linked = dto.linkedIds.mapNotNull { backend.sessions[it] }.map(::summary)
        val similar = dto.similarIds.mapNotNull { backend.sessions[it] }.map(::summary)
        val documents = dto.documents.map { Document(it.id, it.title, it.url) }
        // An empty attendee list gives null rather than an empty page. Otherwise the total is
        // attendeesCount, so a page can hold 5 attendees while reporting 40.
        val attendees = dto.attendees.takeIf { it.isNotEmpty() }?.let { page(it.map(::person), dto.attendeesCount) }
        // Guests, meaning users with no current user id, are restricted.
        val viewer = ViewerState(isRestricted = backend.currentUserId == null, bookmarkState = bookmark)
        val fields = dto.customFields.map { CustomField(it.name, it.value, it.section) }
        val eventId = dto.eventId
        // A session with an event id becomes SessionState.Event and carries that id; any other
        // session becomes SessionState.Community.
        return if (eventId != null) {
            // Linked sessions become a page only when there are some; with none the value is null.
            SessionState.Event(details, SessionVideoDetails(dto.title, false, exhibitors, linked.takeIf { it.isNotEmpty() }?.let { page(it) },
                documents, similar, attendees, viewer, eventId,
                SessionEvaluation(dto.rating, dto.votes), fields), media)
        } else {
            // Community sessions put the custom fields and the location's map into EventDetails
            // and never show the paused screen.
            SessionState.Community(details, CommunitySessionDetails(dto.title, false, exhibitors, linked.takeIf { it.isNotEmpty() }?.let { page(it) },
                documents, similar, attendees, viewer, EventDetails(fields, details.location.map), canShowPausedScreen = false), media)
        }
    }

    /** YouTube and Vimeo streams play through their embeds (the stream id is the video's); any other in an iframe. */
    private fun videoSource(video: VideoDto): VideoSource = when (video.type) {
        "youtube" -> ThumbnailVideoStream(video.url, video.id.orEmpty())
        "vimeo" -> SimpleVideoStream(video.url, video.id.orEmpty())
        else -> DirectVideoSource(video.url)
    }

    /**
     * The total defaults to the number of items, so three items and no total give a page that
     * reports 3.
     */
    private fun <T> page(items: List<T>, total: Int? = null) = PaginatedData(items, PaginatedData.PageInfo(total ?: items.size))

    private fun person(p: PersonDto) = PersonInfo(p.id, p.name, p.role, p.imageUrl)

    /**
     * Only the format "ON_DEMAND" maps to ProgramFormat.ON_DEMAND; every other format is UNKNOWN
     * here.
     */
    private fun summary(dto: SessionDto) = SessionSummary(
        dto.id, context(dto), dto.title, dto.startsAt, dto.endsAt, dto.group?.let { Program.Group(it.id, it.name) },
        dto.bookmarked, dto.imageUrl, if (dto.format == "ON_DEMAND") ProgramFormat.ON_DEMAND else ProgramFormat.UNKNOWN,
    )

    /**
     * The event id takes precedence over the community id, and a session with neither gets a
     * community context with an empty id.
     */
    private fun context(dto: SessionDto): SessionContext =
        dto.eventId?.let { SessionContext.Event(it) } ?: SessionContext.Community(dto.communityId.orEmpty())
}
