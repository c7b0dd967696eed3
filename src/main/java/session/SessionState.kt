/*
 * Models a session's details page. SessionState pairs the session's own details and media with
 * context data whose type depends on whether it is an event or a community session, so a when over
 * the two subclasses yields the specific type. The other classes are plain immutable values nested
 * inside it.
 */
package session

import card.CardItem
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import dm.PersonInfo
import maps.MapData
import mm.CommunitySessionDetails
import mm.SessionContextData
import mm.SessionVideoDetails
import rl.PaginatedData
import java.time.ZonedDateTime

/** A session's full state as the details page shows it, for an event or a community session. */
sealed class SessionState {
    /**
     * Both kinds share these, so code that needs only the details or the media can skip matching
     * the subclass.
     */
    abstract val details: SessionDetails
    /**
     * Declared with the common type. Event narrows it to SessionVideoDetails and Community to
     * CommunitySessionDetails, which callers read after matching.
     */
    abstract val contextData: SessionContextData
    abstract val media: SessionMedia

    /**
     * Both subclasses are data classes, so two states with equal details, context data and media
     * compare equal.
     */
    data class Event(
        override val details: SessionDetails,
        override val contextData: SessionVideoDetails,
        override val media: SessionMedia,
    ) : SessionState()

    /**
     * Community differs from Event only in the type of context data it holds.
     */
    data class Community(
        override val details: SessionDetails,
        override val contextData: CommunitySessionDetails,
        override val media: SessionMedia,
    ) : SessionState()
}

/** How a session is held. */
enum class SessionFormat { STANDARD, ON_DEMAND, ROUND_TABLE }

/** The session's own data. shareInfo is an event session's share link, webPageUrl a community one's. */
data class SessionDetails(
    val info: SessionInfo,
    val eventViews: List<MediaView>,
    val isRatable: Boolean,
    val hideAttendees: Boolean,
    val speakers: PaginatedData<PersonInfo>,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val roundTable: RoundTable?,
    val hasTimeConflict: Boolean,
    val userAgendaSession: UserAgendaSession,
    val shareInfo: String?,
    val webPageUrl: String?,
    val location: Location,
    val discussion: Discussion?,
)

/** The summary's data. */
data class SessionInfo(
    val bannerUrl: String?,
    val htmlDescription: String?,
    val maxAttendees: Int?,
    val attendeesCount: Int?,
    val videoBannerUrl: String?,
    val place: String?,
    val tags: List<SessionTag>,
    val format: SessionFormat,
    val isBookmarkable: Boolean,
)

/** A tag with its colour as a hex string. */
data class SessionTag(val name: String, val hexColor: String?)

/** The session's place, with its venue map when there is one. */
data class Location(val name: String, val map: MapData?)

/** The viewer's agenda entry for the session. */
data class UserAgendaSession(val bookmarkState: BookmarkState)

/** A roundtable (video call) held in the session, open between availableAt and availableUntil. */
data class RoundTable(
    val id: String,
    val isAudioOnly: Boolean,
    val isModeratedStage: Boolean,
    val availableAt: ZonedDateTime?,
    val availableUntil: ZonedDateTime?,
)

/** Video and views of the session. */
data class SessionMedia(
    val settings: Settings,
    val videoStream: UniversalVideoStream?,
    val views: List<MediaView>,
) {
    /**
     * Carries its own SessionFormat, separate from SessionInfo.format; nothing here keeps the two
     * in step.
     */
    data class Settings(val format: SessionFormat)
}

/** A view (page) linked from the session, opened at url. */
data class MediaView(val view: CardItem, val url: String)
