/*
 * Checks how SessionSectionsAssembler turns one event session into the ordered list of
 * detail-screen sections. It uses real section generators, wired to an in-memory backend and to a
 * clock that always returns `now`. The `session` builder makes a SessionState in which every
 * section has data, and its flags (started, ratable, bookmarked, rating, linked sessions) each
 * drive one section rule, so each test varies only those arguments. The tests check the section
 * order and header content, when the rating section appears, how linked sessions are capped and
 * grouped, and the label, seat text and colour lookups of SessionLabels.
 */
package bu

import app.sessions.summary.SessionLabels
import button.SessionButtonResolver
import card.CardItem
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.data.EventsMemoryCache
import com.dravono.apps.core.data.SessionManager
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.Event
import com.dravono.apps.core.data.model.SessionBookmark
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.feature.sessions.details.*
import com.dravono.backend.Backend
import document.Document
import dm.PersonInfo
import exhibitor.list.Exhibitor
import gn.CustomFieldsSectionGenerator
import gn.CustomFieldsWithoutSectionGenerator
import label.LabelType
import maps.MapData
import ml.CustomField
import mm.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qn.TagGenerator
import rl.PaginatedData
import schedule.Program
import schedule.SeatsInfoGenerator
import schedule.SessionDomainToUiDataConverter
import session.*
import up.BasicPersonInfoConverter
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class SessionSectionsTest {
    /**
     * Fixed instant that every fixture time is offset from, so the started and live checks never
     * depend on the real clock.
     */
    private val now = ZonedDateTime.parse("2026-05-04T10:00:00Z")
    /**
     * Clock handed to the summary and rating generators; because it always returns `now`, those
     * generators judge started and live against the fixture times and not against the wall clock.
     */
    private val clock = object : DateProvider() { override fun now() = now }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Backend with a current user and event e1 marked as attended; both the summaries'
     * SessionContext and the session data's event id point at e1.
     */
    private val backend = Backend().apply { currentUserId = "me"; events["e1"] = Event("e1", "Expo", isAttending = true) }
    private val strings = StringResourceProvider(context)
    private val converter = SessionDomainToUiDataConverter()
    private val people = BasicPersonInfoConverter()
    /**
     * Every section generator is real, so the tests run the whole chain from SessionState to
     * items; the summary generator's SessionManager and EventsMemoryCache are built over the same
     * backend.
     */
    private val assembler = SessionSectionsAssembler(
        VideoSectionGenerator(),
        SessionSummaryGenerator(SessionManager(backend), EventsMemoryCache(backend), SessionButtonResolver(), clock, TagGenerator(), SeatsInfoGenerator()),
        RatingSectionGenerator(clock),
        EventViewsSectionGenerator(),
        InfoSectionGenerator(CustomFieldsWithoutSectionGenerator()),
        ExhibitorsSectionsGenerator(),
        LinkedProgramSectionGenerator(ListWithGroupHeadersGenerator(strings), converter),
        SpeakerSectionGenerator(strings, people),
        DocumentsSectionGenerator(),
        AttendeesSectionGenerator(people),
        SimilarSessionsSectionGenerator(converter),
        CustomFieldsSectionGenerator(),
    )

    /**
     * Summary i starts i hours after `now` and ends an hour later, with id s<i> and title Talk
     * <i>; for example, summary(3, null) runs from three to four hours after `now`. `group` is the
     * program group that the linked-sessions section groups by.
     */
    private fun summary(i: Int, group: Program.Group?) = SessionSummary("s$i", SessionContext.Event("e1"), "Talk $i",
        now.plusHours(i.toLong()), now.plusHours(i + 1L), group, false, null, ProgramFormat.UNKNOWN)

    /**
     * Builds a full event session where every section has data; with the defaults it is started,
     * ratable and bookmarked, has no rating and has one linked session.
     */
    private fun session(
        started: Boolean = true, ratable: Boolean = true, bookmarked: Boolean = true, rating: Double? = null,
        linked: List<SessionSummary> = listOf(summary(1, null)),
    ): SessionState {
        // Started means it began 30 minutes before `now`, so with its one-hour length it is
        // running now; otherwise it starts two hours later.
        val start = if (started) now.minusMinutes(30) else now.plusHours(2)
        // The stream window runs from 30 minutes before `now` to an hour after it, so it covers
        // `now` whatever `started` is.
        val stream = UniversalVideoStream("v1", videosource.DirectVideoSource("https://example.com/v1.m3u8"), now.minusMinutes(30), now.plusHours(1))
        val views = listOf(MediaView(CardItem("view1", "Feed", "https://x/feed"), "https://x/feed"))
        // The first test expects the 50 and 45 here to reach the header as SeatsInfo.Known(5, 50).
        // Ann has the role Host and Bob has none, which gives the two speaker groups checked
        // there.
        val details = SessionDetails(
            SessionInfo("https://x/b.png", "<p>About</p>", 50, 45, null, "Hall A", listOf(SessionTag("AI", "#FF0000")), SessionFormat.STANDARD, true),
            views, ratable, false,
            PaginatedData(listOf(PersonInfo("p1", "Ann", "Host", null), PersonInfo("p2", "Bob", null, null)), PaginatedData.PageInfo(2)),
            start, start.plusHours(1), null, false, UserAgendaSession(BookmarkState.Bookmarkable.Resolved(bookmarked)),
            "https://x/s/1", null, Location("Hall A", null), null,
        )
        // The single attendee comes with page info 40, which the first test expects as the
        // attendees section's max count. The viewer's bookmark state follows `bookmarked`, and of
        // the two custom fields only Room size names a section, Venue.
        val data = SessionVideoDetails(
            "Keynote", false, listOf(Exhibitor("x1", "Acme", null, null, false)),
            PaginatedData(linked, PaginatedData.PageInfo(linked.size)), listOf(Document("d1", "Slides", "https://x/d1.pdf")),
            listOf(summary(7, null)), PaginatedData(listOf(PersonInfo("p3", "Cy", null, null)), PaginatedData.PageInfo(40)),
            ViewerState(false, if (bookmarked) SessionBookmark.State.SAVED else SessionBookmark.State.NOT_SAVED),
            "e1", SessionEvaluation(rating, if (rating == null) null else 3),
            listOf(CustomField("Level", "Intro", null), CustomField("Room size", "200", "Venue")),
        )
        // Wraps details, data and media as an event session, the only SessionState variant these
        // tests build.
        return SessionState.Event(details, data, SessionMedia(SessionMedia.Settings(SessionFormat.STANDARD), stream, views))
    }

    @Test
    fun buildsEverySectionInDisplayOrder() {
        // The default session has data for every section, so all twelve items are expected.
        val items = assembler.buildSections(session())
        assertEquals(
            listOf(SessionFooterItem::class, HeaderItem::class, RatingSection::class, ViewsItem::class, InfoSection::class,
                InfoSection::class, ExhibitorsItem::class, PeopleSectionWrapper::class, SessionsSection::class,
                AttachmentsItem::class, PeopleSectionWrapper::class, SessionsSection::class),
            items.map { it::class })
        // The header is at index 1 because the footer item comes first in the order above.
        val header = items[1] as HeaderItem
        assertEquals("Keynote", header.title)
        // Live because the session began 30 minutes before `now` and ends 30 minutes after it.
        assertTrue(header.isLive)
        assertEquals(schedule.SeatsInfo.Known(5, 50), header.seatsInfo)
        assertEquals(PlaceVisibility.Visible("Hall A"), header.place)
        // A bookmarked session gets a bookmark button of type Reserve.
        assertEquals(LabelType.Reserve, header.sessionButtons.bookmark()!!.type())
        // Index 5 is the second InfoSection, and the test expects it to carry Venue, the section
        // named by the Room size field.
        assertEquals("Venue", (items[5] as InfoSection).customFieldsWithoutSection.title)
        val speakers = (items[7] as PeopleSectionWrapper).wrapped.values
        // Ann is listed under her role Host, and Bob, who has no role, is listed under the
        // Speakers header.
        assertEquals(listOf("Host", "Ann", "Speakers", "Bob"), speakers.map {
            when (it) { is PersonListItem.Header -> it.title; is PersonListItem.PersonItem -> it.model.name }
        })
        // Index 10 is the attendees wrapper; its max count is the page info's 40, not the single
        // person listed.
        assertEquals(40, (items[10] as PeopleSectionWrapper).wrapped.maxCount)
    }

    @Test
    fun ratingOnlyWhenRatableStartedAndBookmarkedOrRated() {
        // Local helper that only asks whether any built item is a RatingSection.
        fun hasRating(s: SessionState) = assembler.buildSections(s).any { it is RatingSection }
        assertTrue(hasRating(session()))
        // The rating section needs a ratable session that has started, and then either a bookmark
        // or a rating already given.
        assertFalse(hasRating(session(ratable = false)))
        assertFalse(hasRating(session(started = false)))
        assertFalse(hasRating(session(bookmarked = false)))
        // An existing rating of 4.0 brings the section back for a session that is not bookmarked.
        assertTrue(hasRating(session(bookmarked = false, rating = 4.0)))
    }

    @Test
    fun linkedSessionsAreCappedAtTenWithGroupHeadersAndOther() {
        val a = Program.Group("g1", "Track A")
        // Twelve linked talks: numbers divisible by 3 (3, 6, 9 and 12) have no group, and the
        // other eight are in Track A.
        val linked = (1..12).map { summary(it, if (it % 3 == 0) null else a) }
        // The first SessionsSection is the linked-program one; the similar-sessions section is the
        // last item.
        val section = assembler.buildSections(session(linked = linked)).filterIsInstance<SessionsSection>().first().wrapped
        // Only ten of the twelve are kept, so hasMore is expected to be set.
        assertTrue(section.hasMore)
        assertEquals(10, section.values.count { it is Program })
        // Of the ten kept, the grouped talks sit under Track A and the ungrouped 3, 6 and 9 sit
        // under Other.
        assertEquals(listOf("Track A", "Other"), section.values.filterIsInstance<schedule.HeaderItem>().map { it.title })
        // One group only: no header unless forced.
        val single = ListWithGroupHeadersGenerator(strings).generate(linked.take(2).map(converter::convert), false)
        // Talks 1 and 2 are both in Track A, and passing false does not force a header, so no
        // header item is expected.
        assertTrue(single.none { it is schedule.HeaderItem })
    }

    @Test
    fun sessionLabels() {
        // A Reserve label with true maps to the reserved string; a Bookmark label with false maps
        // to the bookmark string.
        assertEquals(com.dravono.feature.sessions.R.string.label_reserved, SessionLabels.labelFor(LabelType.Reserve, true).labelRes())
        assertEquals(com.dravono.feature.sessions.R.string.label_bookmark, SessionLabels.labelFor(LabelType.Bookmark, false).labelRes())
        // The seat text states the count of seats left and uses a separate wording at zero.
        assertEquals("3 seats left", SessionLabels.seatsText(context, 3))
        assertEquals("No seats left", SessionLabels.seatsText(context, 0))
        // A negative seat count maps to the unavailable seats colour.
        assertEquals(com.dravono.feature.sessions.R.color.seats_unavailable, SessionLabels.seatsColor(-1))
    }
}
