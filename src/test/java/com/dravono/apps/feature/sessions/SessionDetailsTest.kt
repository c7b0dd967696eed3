/*
 * Robolectric tests cover the session details page inside the program carousel. They check its
 * sections, row actions, bookmarks and time conflicts, its error and refresh states, the
 * roundtable join, its navigation targets and the relay of home presses. setUp adds s1 as a fully
 * populated live event session and s2 as a community session tomorrow with a map place, a group
 * and a time conflict. Helpers launch the carousel over both programs at a position and find the
 * resumed page. They lay out the page's list tall enough to bind every section and search the view
 * tree by text. Each action is followed by idle() before its effect is checked, since io work runs
 * on the main looper.
 */
package com.dravono.apps.feature.sessions

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.sessions.summary.SessionDetailsAdapter
import com.dravono.apps.DravonoApplication
import com.dravono.apps.core.common.CarouselPlanner
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.Event
import com.dravono.apps.core.ui.adapter.person.PersonCategory
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheet
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.di.AppComponent
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.sessions.details.*
import com.dravono.backend.*
import dialog.LoadingDialogFragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import related.RelatedSection
import routing.Navigator
import schedule.Program
import java.time.ZonedDateTime
import com.dravono.feature.sessions.R as SR

@RunWith(RobolectricTestRunner::class)
class SessionDetailsTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApplication
    /**
     * A getter, so the sessions graph is read from the component on every access.
     */
    private val graph get() = (app.getComponent() as AppComponent).sessions
    private val now = ZonedDateTime.now()

    @Before
    fun setUp() {
        // Background work runs on the main looper, after the calls that start it, as it would later on a thread.
        RxJavaPlugins.setIoSchedulerHandler { AndroidSchedulers.mainThread() }
        graph.backend.currentUserId = "me"
        graph.backend.events["e1"] = Event("e1", "Expo", true)
        // s1 fills every optional section. maxAttendees 100 with attendeesCount 20 gives the "80
        // seats left" text, and ratable with rating 4.0 brings the rating section.
        graph.backend.sessions["s1"] = SessionDto("s1", "e1", null, "Opening keynote", now.minusMinutes(20), now.plusMinutes(40),
            description = "<p>Welcome</p>", place = "Hall A", bookmarked = true, ratable = true, rating = 4.0, maxAttendees = 100, attendeesCount = 20,
            tags = listOf(TagDto("AI", "#FF0000")), speakers = listOf(PersonDto("p1", "Ann Lee", "Host", null)),
            attendees = (1..3).map { PersonDto("a$it", "Guest $it", null, null) },
            exhibitors = listOf(ExhibitorDto("x1", "Acme", "Acme Inc", null, false)),
            documents = listOf(DocumentDto("d1", "Slides", "https://example.com/slides.pdf")),
            views = listOf(ViewDto("v1", "Live feed", "https://example.com/feed")),
            linkedIds = listOf("s2"), similarIds = listOf("s2"), shareUrl = "https://example.com/s/s1",
            video = VideoDto("stream1", "hls", now.minusMinutes(20), now.plusMinutes(40), "https://example.com/stream1.m3u8"))
        // s2 has no event, only community c1, which decides how bookmarks and conflicts behave for
        // it.
        graph.backend.sessions["s2"] = SessionDto("s2", null, "c1", "Community meetup", now.plusDays(1), now.plusDays(1).plusHours(1),
            place = "Room 2", map = MapDto("m1", "place-7"), timeConflict = true, group = GroupDto("g1", "Track A"))
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Both programs always go into the intent, so the carousel has two pages and position only
     * chooses the first.
     */
    private fun programs() = listOf(
        Program("s1", SessionContext.Event("e1"), "Opening keynote", now, now.plusHours(1)),
        Program("s2", SessionContext.Community("c1"), "Community meetup", now, now.plusHours(1)),
    )

    private fun launch(position: Int): ProgramCarouselActivity = controller(position).get()

    /**
     * setup() drives the activity to resumed and idle() lets both pages' loads run.
     */
    private fun controller(position: Int) = Robolectric.buildActivity(ProgramCarouselActivity::class.java,
        ProgramCarouselActivity.createProgramsIntent(app, programs(), position)).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun navHost(activity: ProgramCarouselActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun page(activity: ProgramCarouselActivity): ProgramFragment {
        val carousel = navHost(activity).childFragmentManager.fragments.filterIsInstance<ProgramCarouselFragment>().first()
        // Neighbouring pages also sit in the carousel's fragment manager, so the resumed one is
        // the page on screen.
        return carousel.childFragmentManager.fragments.filterIsInstance<ProgramFragment>().first { it.isResumed }
    }

    /**
     * A height of up to 20000 lets every section of the long s1 page be bound, so text searches
     * see the whole list.
     */
    private fun list(page: ProgramFragment): RecyclerView = page.requireView().findViewById<RecyclerView>(com.dravono.feature.sessions.R.id.recyclerView)!!.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, it.measuredHeight)
    }

    /**
     * Gathers texts depth-first in view order; views that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView whose text matches exactly, not its row; clickRow climbs to the
     * row.
     */
    private fun rowWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view around the text, as a tap on that row would. */
    private fun clickRow(root: View, text: String) {
        var view: View = rowWithText(root, text)!!
        // Climbs parents until a view has a click listener. If none has one up to the root, the
        // cast to View fails.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun items(page: ProgramFragment) = (list(page).adapter as SessionDetailsAdapter).items

    @Test
    fun carouselOpensAtThePlannedPositionAndSwipes() {
        val activity = launch(position = 1)
        val pager = activity.findViewById<ViewPager2>(com.dravono.apps.R.id.carousel_pager)!!
        assertEquals(1, pager.currentItem)
        assertEquals("Community meetup", page(activity).viewModel.headerTitle())
        pager.currentItem = 0
        idle()
        assertEquals("Opening keynote", page(activity).viewModel.headerTitle())
        // A long list is cut to a window around the position.
        assertEquals(CarouselPlanner.Plan(25, (75..124).toList()), CarouselPlanner().plan((0..199).toList(), 100))
    }

    @Test
    fun sessionPageShowsEverySectionAndItsActions() {
        val activity = launch(position = 0)
        val page = page(activity)
        val recycler = list(page)
        val items = (recycler.adapter as SessionDetailsAdapter).items
        // Order of the bound sections for s1. Two people sections and two session sections appear
        // because s1 has speakers and attendees as well as linked and similar ids.
        assertEquals(listOf(SessionFooterItem::class, HeaderItem::class, RatingSection::class, ViewsItem::class, InfoSection::class,
            ExhibitorsItem::class, PeopleSectionWrapper::class, SessionsSection::class, AttachmentsItem::class,
            PeopleSectionWrapper::class, SessionsSection::class), items.map { it::class })
        val shown = texts(recycler)
        // The list difference is empty only when every expected string is displayed somewhere in
        // the laid-out list.
        assertEquals(emptyList<String>(), listOf("Opening keynote", "Ann Lee", "Slides", "Acme", "Live feed", "Welcome", "80 seats left") - shown.toSet())

        val shadow = shadowOf(activity)
        // Each row starts its own target: the document opens the web view, a guest opens people,
        // and a long press on the exhibitor bookmarks it.
        rowWithText(recycler, "Slides")!!.performClick()
        assertEquals(WebViewActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        rowWithText(recycler, "Guest 1")!!.performClick()
        assertEquals(Navigator.ACTION_PEOPLE, shadow.nextStartedActivity.action)
        rowWithText(recycler, "Acme")!!.performLongClick()
        idle()
        assertTrue(graph.backend.session("s1").exhibitors.single().bookmarked)
        // s1 has a share URL, so the details button starts a chooser.
        recycler.findViewById<View>(com.dravono.feature.sessions.R.id.detailsButton)!!.performClick()
        idle()
        assertEquals(Intent.ACTION_CHOOSER, shadow.nextStartedActivity.action)

        // Bookmark toggle through the header's main button, then rating opens the rate screen.
        recycler.findViewById<View>(com.dravono.feature.sessions.R.id.mainButton)!!.performClick()
        idle()
        assertFalse(graph.backend.session("s1").bookmarked)
        page.onSectionClicked(RatingSection(3f, null))
        idle()
        assertEquals(com.dravono.feature.sessions.R.id.rate_session, NavHostFragment.findNavController(page).currentDestination!!.id)
    }

    @Test
    fun communitySessionOpensMapAndOtherSessionsButNoConflicts() {
        val activity = launch(position = 1)
        val page = page(activity)
        val recycler = list(page)
        // The place row starts the map with s2's place id.
        rowWithText(recycler, "Room 2")!!.performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTION_MAP, map.action)
        assertEquals("place-7", map.getStringExtra("placeId"))

        // A community session has no event to show its conflicts in.
        page.onBookmarkClicked()
        idle()
        assertTrue(graph.backend.session("s2").bookmarked)
        assertFalse(page.childFragmentManager.fragments.any { it is TimeConflictBottomSheet })

        // A similar-session click starts a new carousel in a separate task, which the
        // multiple-task flag shows.
        page.onSectionProgramClick(programs()[0], programs(), 0, schedule.SectionData.SIMILAR)
        idle()
        val carousel = shadowOf(activity).nextStartedActivity
        assertEquals(ProgramCarouselActivity::class.java.name, carousel.component!!.className)
        assertTrue(carousel.flags and Intent.FLAG_ACTIVITY_MULTIPLE_TASK != 0)
    }

    @Test
    fun failedLoadKeepsTheHeaderAndOffersARetry() {
        // With s2 removed, its page load fails. The state keeps only the header and a snackbar
        // offers Retry.
        val s2 = graph.backend.sessions.remove("s2")!!
        val activity = launch(position = 1)
        val page = page(activity)
        val state = page.viewModel.viewState
        assertEquals(listOf(HeaderItem::class), state.sections.map { it::class })
        assertNotNull(state.errorMessage)
        val retry = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals("Retry", retry.text.toString())
        assertFalse("Room 2" in texts(list(page)))

        // Restoring s2 before the retry click lets the reload succeed, clear the error and show
        // its place.
        graph.backend.sessions["s2"] = s2
        retry.performClick()
        idle()
        assertNull(page.viewModel.viewState.errorMessage)
        assertTrue("Room 2" in texts(list(page)))
    }

    @Test
    fun pullToRefreshShowsTheLoadingRowThenTheNewData() {
        val page = page(launch(position = 0))
        graph.backend.sessions["s1"] = graph.backend.session("s1").copy(title = "Keynote, updated")
        val refresh = page.requireView().findViewById<SwipeRefreshLayout>(SR.id.refreshLayout)!!
        // The page's refresh listener is read by reflection, so the refresh runs through that
        // listener directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Loading runs on the main looper in these tests, so the loading row shows until it is idle.
        assertEquals(LoadingItem, items(page).last())
        assertNotNull(list(page).findViewById<View>(SR.id.sessionLoading))
        idle()
        // After the reload, the loading row and the spinner are gone and the updated title shows.
        assertFalse(LoadingItem in items(page))
        assertFalse(refresh.isRefreshing)
        assertTrue("Keynote, updated" in texts(list(page)))
    }

    @Test
    fun programBookmarkToggleAndTimeConflict() {
        // s3 is an event session with a conflict. Linking it from s1 makes it the single program
        // in the first sessions section.
        graph.backend.sessions["s3"] = SessionDto("s3", "e1", null, "Workshop", now.plusHours(2), now.plusHours(3), timeConflict = true)
        // s1 is unbookmarked here so the later header bookmark turns it on.
        graph.backend.sessions["s1"] = graph.backend.session("s1").copy(linkedIds = listOf("s3"), timeConflict = true, bookmarked = false)
        val page = page(launch(position = 0))
        val linked = items(page).filterIsInstance<SessionsSection>().first().wrapped.values.filterIsInstance<Program>().single()
        page.onProgramBookmarkClick(linked)
        idle()
        assertTrue(graph.backend.session("s3").bookmarked)
        // The row is read again from the rebuilt items, since the old program instance keeps its
        // old bookmark state.
        val row = items(page).filterIsInstance<SessionsSection>().first().wrapped.values.filterIsInstance<Program>().single()
        assertEquals(BookmarkState.Bookmarkable.Resolved(true), row.bookmarkState)
        // Bookmarking a conflicting session shows the conflicts, and so does the header's conflict button.
        assertEquals(1, page.childFragmentManager.fragments.count { it is TimeConflictBottomSheet })
        list(page).findViewById<View>(SR.id.timeConflictButton)!!.performClick()
        idle()
        assertEquals(2, page.childFragmentManager.fragments.count { it is TimeConflictBottomSheet })
        // Bookmarking the page's own event session with a conflict shows them as well.
        page.onBookmarkClicked()
        idle()
        assertTrue(graph.backend.session("s1").bookmarked)
        assertEquals(3, page.childFragmentManager.fragments.count { it is TimeConflictBottomSheet })
    }

    @Test
    fun joiningARoundtableTwiceInARowShowsOneLoadingDialogThenOpensTheCall() {
        // A roundtable plus a room for s1 let joining succeed and start the call activity.
        graph.backend.sessions["s1"] = graph.backend.session("s1").copy(roundtable = RoundtableDto("r1", audioOnly = false, moderated = false))
        graph.backend.roundtableRooms["s1"] = RoomDto("token", "channel", "key")
        val activity = launch(position = 0)
        val page = page(activity)
        // Both joining states arrive before a shown dialog would commit.
        page.viewModel.joinRoundtable()
        // Both joins are queued before idle(), so the loading dialog would be requested twice
        // before either commit.
        page.viewModel.joinRoundtable()
        idle()
        assertEquals(VonageVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // No loading dialog is left once the call has started.
        assertFalse(page.childFragmentManager.fragments.any { it is LoadingDialogFragment })
    }

    @Test
    fun seeAllSeeMoreAndRelatedGoToTheirTargets() {
        val activity = launch(position = 0)
        val nav = NavHostFragment.findNavController(page(activity))
        val items = items(page(activity))
        val speakers = items.filterIsInstance<PeopleSectionWrapper>().map { it.wrapped }.first { it.category == PersonCategory.SPEAKERS }
        val linked = items.filterIsInstance<SessionsSection>().first().wrapped
        // A linked session's row opens a new carousel.
        clickRow(list(page(activity)), "Community meetup")
        assertEquals(ProgramCarouselActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Runs the action, idles, records the destination and its arguments, then pops back so the
        // next call starts from the page again.
        fun goTo(action: (ProgramFragment) -> Unit): Pair<Int, android.os.Bundle> {
            action(page(activity))
            idle()
            return (nav.currentDestination!!.id to nav.currentBackStackEntry!!.arguments!!).also { nav.popBackStack(); idle() }
        }
        // "See all (20)" uses s1's attendees count, which the seeded data sets to 20 and not the
        // three listed guests.
        val (attendees, args) = goTo { clickRow(list(it), "See all (20)") }
        assertEquals(SR.id.attendees to "s1", attendees to args.getString("sessionId"))
        assertEquals(SR.id.speakers to "Ann Lee", goTo { it.onSeeAll(speakers) }.let { it.first to it.second.getString("speakerName") })
        assertEquals(SR.id.session_list to "Opening keynote", goTo { it.onSectionSeeMore(linked) }.let { it.first to it.second.getString("title") })
        // The related-section destination is checked by id only.
        assertEquals(SR.id.related_section, goTo { it.onRelatedSectionClick(RelatedSection("s1", "Same track")) }.first)
    }

    @Test
    fun homeAndPictureInPictureCloseGoThroughThePressRelay() {
        val controller = controller(position = 0)
        val activity = controller.get()
        // Subscribes to the relay before leaving so the emitted value is captured.
        val events = activity.communicator.observeEvents.test()
        // userLeaving delivers the user-leave hint, which the relay reports as one true event.
        controller.userLeaving()
        events.assertValue(true)
        page(activity).onDismissRequested()
        // Not in picture-in-picture: the close request does not finish the activity.
        assertFalse(activity.isFinishing)
        // The close request is recorded in the communicator's state as true instead of finishing.
        activity.communicator.observeState.test().assertValue(true)
    }
}
