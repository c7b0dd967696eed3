package com.dravono.apps.feature.sessions

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.sessions.summary.SessionDetailsAdapter
import com.dravono.apps.DravonoApplication
import com.dravono.apps.core.common.CarouselPlanner
import com.dravono.apps.core.data.model.Event
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheet
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.di.AppComponent
import com.dravono.apps.feature.sessions.details.*
import com.dravono.backend.*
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
import routing.Navigator
import schedule.Program
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class SessionDetailsTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApplication
    private val graph get() = (app.getComponent() as AppComponent).sessions
    private val now = ZonedDateTime.now()

    @Before
    fun setUp() {
        // Background work runs on the main looper, after the calls that start it, as it would later on a thread.
        RxJavaPlugins.setIoSchedulerHandler { AndroidSchedulers.mainThread() }
        graph.backend.currentUserId = "me"
        graph.backend.events["e1"] = Event("e1", "Expo", true)
        graph.backend.sessions["s1"] = SessionDto("s1", "e1", null, "Opening keynote", now.minusMinutes(20), now.plusMinutes(40),
            description = "<p>Welcome</p>", place = "Hall A", bookmarked = true, ratable = true, rating = 4.0, maxAttendees = 100, attendeesCount = 20,
            tags = listOf(TagDto("AI", "#FF0000")), speakers = listOf(PersonDto("p1", "Ann Lee", "Host", null)),
            attendees = (1..3).map { PersonDto("a$it", "Guest $it", null, null) },
            exhibitors = listOf(ExhibitorDto("x1", "Acme", "Acme Inc", null, false)),
            documents = listOf(DocumentDto("d1", "Slides", "https://example.com/slides.pdf")),
            views = listOf(ViewDto("v1", "Live feed", "https://example.com/feed")),
            linkedIds = listOf("s2"), similarIds = listOf("s2"), shareUrl = "https://example.com/s/s1",
            video = VideoDto("stream1", "hls", now.minusMinutes(20), now.plusMinutes(40)))
        graph.backend.sessions["s2"] = SessionDto("s2", null, "c1", "Community meetup", now.plusDays(1), now.plusDays(1).plusHours(1),
            place = "Room 2", map = MapDto("m1", "place-7"), timeConflict = true, group = GroupDto("g1", "Track A"))
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun programs() = listOf(
        Program("s1", SessionContext.Event("e1"), "Opening keynote", now, now.plusHours(1)),
        Program("s2", SessionContext.Community("c1"), "Community meetup", now, now.plusHours(1)),
    )

    private fun launch(position: Int): ProgramCarouselActivity = controller(position).get()

    private fun controller(position: Int) = Robolectric.buildActivity(ProgramCarouselActivity::class.java,
        ProgramCarouselActivity.createProgramsIntent(app, programs(), position)).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun navHost(activity: ProgramCarouselActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun page(activity: ProgramCarouselActivity): ProgramFragment {
        val carousel = navHost(activity).childFragmentManager.fragments.filterIsInstance<ProgramCarouselFragment>().first()
        return carousel.childFragmentManager.fragments.filterIsInstance<ProgramFragment>().first { it.isResumed }
    }

    private fun list(page: ProgramFragment): RecyclerView = page.requireView().findViewById<RecyclerView>(com.dravono.feature.sessions.R.id.recyclerView)!!.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, it.measuredHeight)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowWithText(root.getChildAt(it), text) }
        else -> null
    }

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
        assertEquals(listOf(SessionFooterItem::class, HeaderItem::class, RatingSection::class, TagsItem::class, InfoSection::class,
            ExhibitorsItem::class, PeopleSectionWrapper::class, SessionsSection::class, AttachmentsItem::class,
            PeopleSectionWrapper::class, SessionsSection::class), items.map { it::class })
        val shown = texts(recycler)
        assertEquals(emptyList<String>(), listOf("Opening keynote", "Ann Lee", "Slides", "Acme", "Live feed", "Welcome", "80 seats left") - shown.toSet())

        val shadow = shadowOf(activity)
        rowWithText(recycler, "Slides")!!.performClick()
        assertEquals(WebViewActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        rowWithText(recycler, "Guest 1")!!.performClick()
        assertEquals(Navigator.ACTION_PEOPLE, shadow.nextStartedActivity.action)
        rowWithText(recycler, "Acme")!!.performLongClick()
        idle()
        assertTrue(graph.backend.session("s1").exhibitors.single().bookmarked)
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
    fun communitySessionOpensMapAndTimeConflictAndOtherSessions() {
        val activity = launch(position = 1)
        val page = page(activity)
        val recycler = list(page)
        rowWithText(recycler, "Room 2")!!.performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTION_MAP, map.action)
        assertEquals("place-7", map.getStringExtra("placeId"))

        page.onBookmarkClicked()
        idle()
        assertTrue(graph.backend.session("s2").bookmarked)
        assertTrue(page.childFragmentManager.fragments.any { it is TimeConflictBottomSheet })

        page.onSectionProgramClick(programs()[0], programs(), 0, schedule.SectionData.SIMILAR)
        idle()
        val carousel = shadowOf(activity).nextStartedActivity
        assertEquals(ProgramCarouselActivity::class.java.name, carousel.component!!.className)
        assertTrue(carousel.flags and Intent.FLAG_ACTIVITY_MULTIPLE_TASK != 0)
    }

    @Test
    fun failedLoadKeepsTheHeaderAndReportsTheError() {
        graph.backend.sessions.remove("s2")
        val activity = launch(position = 1)
        val state = page(activity).viewModel.viewState
        assertEquals(listOf(HeaderItem::class), state.sections.map { it::class })
        assertNotNull(state.errorMessage)
    }

    @Test
    fun homeAndPictureInPictureCloseGoThroughThePressRelay() {
        val controller = controller(position = 0)
        val activity = controller.get()
        val events = activity.communicator.observeEvents.test()
        controller.userLeaving()
        events.assertValue(true)
        page(activity).onDismissRequested()
        // Not in picture-in-picture: the close request does not finish the activity.
        assertFalse(activity.isFinishing)
        activity.communicator.observeState.test().assertValue(true)
    }
}
