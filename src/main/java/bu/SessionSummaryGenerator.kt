/*
 * Builds the HeaderItem summary row of the session details page from a SessionState. It combines
 * session info with guest-mode state from SessionManager, event attendance from EventsMemoryCache,
 * buttons from the resolver, and tags and seats from their generators. It also uses the current
 * time from DateProvider for the live flag. Guest mode is derived per subtype and then controls
 * sharing, details and bookmark changes. Place visibility depends on whether community details
 * carry map data, and the live flag depends on the stream's start and end and the session format.
 */
package bu

import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.data.EventsMemoryCache
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.feature.sessions.details.PlaceVisibility
import com.dravono.apps.feature.sessions.details.HeaderItem
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import mm.CommunitySessionDetails
import maps.MapData
import session.SessionFormat
import session.SessionState
import mm.SessionVideoDetails
import schedule.SeatsInfoGenerator
import qn.TagGenerator
import button.SessionButtonResolver

class SessionSummaryGenerator @Inject constructor(
    private val sessionManager: SessionManager,
    private val eventsMemoryCache: EventsMemoryCache,
    private val sessionButtonResolver: SessionButtonResolver,
    private val dateProvider: DateProvider,
    private val tagGenerator: TagGenerator,
    private val seatsInfoGenerator: SeatsInfoGenerator
) {
    fun buildSummary(session: SessionState): HeaderItem {
        val details = session.details
        val info = details.info

        val title = session.contextData.title
        val isHighlighted = session.contextData.isHighlighted
        val bannerUrl = info.bannerUrl
        val button = sessionButtonResolver.resolve(session)

        val guestModeEnabled = when (session) {
            is SessionState.Community -> {
                // A community session is in guest mode when the app is in guest mode or the viewer
                // is restricted.
                sessionManager.isInGuestMode() || session.contextData.viewerState.isRestricted
            }
            is SessionState.Event -> {
                // For an event session, an event missing from the memory cache or one the viewer
                // is not attending also means guest mode. The header then hides sharing and
                // details until the event is cached and attended.
                val eventData = getEventData(session.contextData.eventId)
                sessionManager.isInGuestMode() || eventData == null || !eventData.isAttending ||
                        session.contextData.viewerState.isRestricted
            }
        }

        val maxAttendee = info.maxAttendees
        val currentAttendee = info.attendeesCount
        val seatsInfo = seatsInfoGenerator.generate(maxAttendee, currentAttendee)

        val startDateTime = session.details.startsAt
        val endDateTime = session.details.endsAt
        val videoBanner = info.videoBannerUrl
        val place = info.place

        // Video-detail contexts never provide map data, so those sessions get at most a plainly
        // visible place without redirection.
        val placeVisibility = buildLocation(
            place,
            mapData = when (val sessionDetails = session.contextData) {
                is SessionVideoDetails -> null
                is CommunitySessionDetails -> sessionDetails.eventDetails.mapData
            }
        )

        val tags = tagGenerator.generate(info.tags).toImmutableList()

        val contentStream = session.media.videoStream
        val isLive = isVideoLive(
            stream = session.media.videoStream,
            format = info.format
        )


        // Only the ON_DEMAND format gives false here; the value feeds showTimeText.
        val isEnabled =
            info.format != SessionFormat.ON_DEMAND
        val canShowPausedScreen = when (val sessionDetails = session.contextData) {
            is SessionVideoDetails -> false
            is CommunitySessionDetails -> sessionDetails.canShowPausedScreen
        }

        val sessionIsBookmarkable = info.isBookmarkable

        // The summary row is the page's HeaderItem. A disabled (on-demand) session shows no time
        // text; guest mode hides sharing and details and, like a session that can't be
        // bookmarked, blocks bookmark changes.
        return HeaderItem(
            title = title,
            isShareButtonVisible = !guestModeEnabled,
            imageUrl = bannerUrl,
            sessionButtons = button,
            allowBookmarkChange = sessionIsBookmarkable && !guestModeEnabled,
            seatsInfo = seatsInfo,
            startsAt = startDateTime,
            endsAt = endDateTime,
            type = null,
            place = placeVisibility,
            tags = tags,
            stream = contentStream,
            showTimeText = isEnabled,
            hasUserAgendaConflict = session.details.hasTimeConflict,
            hasVideoStream = contentStream != null,
            isLive = isLive,
            canSeeDetails = !guestModeEnabled
        )
    }

    private fun buildLocation(
        place: String?,
        mapData: MapData?
    ): PlaceVisibility {
        return when {
            // A place with text plus map data allows redirection, and text without map data is
            // shown plainly. A null, empty or whitespace-only place is hidden whatever the map
            // data.
            place != null && place.isNotBlank() && mapData != null ->
                PlaceVisibility.VisibleWithRedirection(place)
            place != null && place.isNotBlank() && mapData == null ->
                PlaceVisibility.Visible(place)
            else -> PlaceVisibility.Hidden
        }
    }

    /**
     * The result is nullable; buildSummary treats a null result, meaning the event is not in the
     * cache, as guest mode.
     */
    private fun getEventData(eventId: String) =
        eventsMemoryCache.getEvent(eventId)

    // An on-demand stream stops being live once it has started; any stream stops once it has ended.
    private fun isVideoLive(
        stream: UniversalVideoStream?,
        format: SessionFormat
    ): Boolean = when {
        // A missing stream or a stream without a start time is never live.
        stream?.startsAt == null -> false
        else -> {
            // Converting to the provider's zone keeps the same instant, so isAfter still compares
            // instants. For example, an ON_DEMAND stream that started an hour ago gives true here
            // and is therefore not live.
            val startedOnDemand = stream.startsAt
                ?.withZoneSameInstant(dateProvider.zoneId())
                ?.let { sessionStart ->
                    dateProvider.now()
                        .isAfter(sessionStart) && format == SessionFormat.ON_DEMAND
                } ?: false

            // A missing end time counts as not ended. An end time already in the past makes the
            // stream not live whatever its format.
            val notEnded = stream.endsAt
                ?.let {
                    dateProvider.now()
                        .isBefore(it)
                } ?: true
            !startedOnDemand && notEnded
        }
    }
}
