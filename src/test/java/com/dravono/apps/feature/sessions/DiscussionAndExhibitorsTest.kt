/*
 * Robolectric tests run the program carousel activity against the in-memory session backend of the
 * app component, covering the live discussion screen and the linked-exhibitors list. setUp signs a
 * user in and adds one event and two sessions. It also routes RxJava's io scheduler to the main
 * thread, so loads run only when a test idles the main looper. Helpers launch the carousel on a
 * page and walk the nav host and carousel fragment managers down to the resumed page. They then
 * lay out that page's list so view lookups and clicks reach real rows. Each test navigates from
 * there and asserts on nav destinations, fragment arguments, view state and backend contents.
 */
package com.dravono.apps.feature.sessions

import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.sessions.summary.SummarySectionViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.DravonoApplication
import com.dravono.apps.R
import com.dravono.apps.core.data.model.Event
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.di.AppComponent
import com.dravono.apps.di.AppViewModelFactory
import com.dravono.apps.di.FragmentComponent
import com.dravono.apps.feature.chat.chatroom.live.LiveChatRoomFragment
import com.dravono.apps.feature.sessions.details.*
import com.dravono.backend.*
import componentmanager.FragmentComponentManager
import exhibitor.list.Exhibitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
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
import sessionbuttons.SessionButton
import sessionbuttons.SessionButtons
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class DiscussionAndExhibitorsTest {
    /**
     * The cast needs the app's own application type, whose component exposes the session graph and
     * its backend.
     */
    private val app = RuntimeEnvironment.getApplication() as DravonoApplication
    /**
     * A getter, so the backend is read from the component on every access rather than captured
     * once when the test instance is built.
     */
    private val backend get() = (app.getComponent() as AppComponent).sessions.backend
    /**
     * One instant serves both seeding and launch, so s1's windows, from ten minutes ago to fifty
     * minutes ahead, contain it and s2's start a day later.
     */
    private val now = ZonedDateTime.now()

    @Before
    fun setUp() {
        // Io work is posted to the main looper, so nothing a screen loads takes effect until
        // idle() runs.
        RxJavaPlugins.setIoSchedulerHandler { AndroidSchedulers.mainThread() }
        // A non-null user id lets bookmarks work; the guest test clears it.
        backend.currentUserId = "me"
        backend.events["e1"] = Event("e1", "Expo", true)
        // s1 is live now, with a discussion, a stream whose window covers now, and two exhibitors.
        // The final flag of x2 is true, and the bookmark assertions later read it back as
        // bookmarked.
        backend.sessions["s1"] = SessionDto("s1", "e1", null, "Live panel", now.minusMinutes(10), now.plusMinutes(50),
            discussion = DiscussionDto("d1", "Join the panel"),
            video = VideoDto("abc", "youtube", now.minusMinutes(10), now.plusMinutes(50), "https://www.youtube.com/watch?v=abc"),
            exhibitors = listOf(ExhibitorDto("x1", "Acme", "Acme Inc", null, false), ExhibitorDto("x2", "Bolt", null, null, true)))
        // Its stream starts tomorrow: not playable yet.
        backend.sessions["s2"] = SessionDto("s2", null, "c1", "Meetup", now.plusDays(1), now.plusDays(1).plusHours(1),
            discussion = DiscussionDto("d2", null),
            video = VideoDto("v2", "direct", now.plusDays(1), now.plusDays(1).plusHours(1), "https://example.com/v2"))
    }

    /**
     * Restores RxJava's default schedulers so the main-thread handler does not leak into other
     * test classes.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Runs every task posted to the main looper, including the io work redirected in setUp.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Both programs always go into the intent; position only picks the first page. setup() drives
     * create, start and resume, and idle() lets the page's loads finish.
     */
    private fun launch(position: Int): ProgramCarouselActivity {
        val programs = listOf(Program("s1", SessionContext.Event("e1"), "Live panel", now, now.plusHours(1)),
            Program("s2", SessionContext.Community("c1"), "Meetup", now, now.plusHours(1)))
        return Robolectric.buildActivity(ProgramCarouselActivity::class.java,
            ProgramCarouselActivity.createProgramsIntent(app, programs, position)).setup().get().also { idle() }
    }

    private fun navHost(activity: ProgramCarouselActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /**
     * The carousel also hosts neighbouring pages, so only the resumed ProgramFragment is the one
     * on screen.
     */
    private fun page(activity: ProgramCarouselActivity): ProgramFragment =
        navHost(activity).childFragmentManager.fragments.filterIsInstance<ProgramCarouselFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ProgramFragment>().first { it.isResumed }

    /**
     * single() fails on zero or several fragments of the type, so each caller also checks that
     * exactly one is shown.
     */
    private inline fun <reified F> shown(activity: ProgramCarouselActivity): F =
        navHost(activity).childFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * A RecyclerView binds no rows until it is measured and laid out. An exact 1080 width with up
     * to 4000 height lets the header and its buttons exist for findViewById.
     */
    private fun pageList(activity: ProgramCarouselActivity): RecyclerView =
        page(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.also { list ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }

    /**
     * Launches at position, clicks the header's main button and asserts that the nav controller
     * moved to the discussion destination before returning the activity and the shown fragment.
     */
    private fun openDiscussion(position: Int): Pair<ProgramCarouselActivity, LiveDiscussionFragment> {
        val activity = launch(position)
        val list = pageList(activity)
        // With a discussion, the header's main button opens it.
        list.findViewById<View>(R.id.mainButton)!!.performClick()
        idle()
        assertEquals(R.id.discussion, navHost(activity).navController.currentDestination!!.id)
        return activity to shown(activity)
    }

    /**
     * Reads the discussion id that the embedded chat room received as an argument. The cast fails
     * if the container holds any other fragment.
     */
    private fun chatOf(fragment: LiveDiscussionFragment): String? =
        (fragment.childFragmentManager.findFragmentById(R.id.container) as LiveChatRoomFragment)
            .requireArguments().getString(LiveChatRoomFragment.KEY_DISCUSSION_ID)

    @Test
    fun openDiscussionShowsTheLiveStreamAndTheChatRoom() {
        val (activity, fragment) = openDiscussion(position = 0)
        val player = fragment.requireView().findViewById<View>(R.id.playerView)!!
        assertTrue(player.isVisible)
        // The shadow records the last loadDataWithBaseURL call, so the test inspects the HTML page
        // the player built and its base URL.
        val page = shadowOf(player.findViewById<WebView>(R.id.webView)!!).lastLoadDataWithBaseURL
        assertEquals("https://www.youtube.com", page.baseUrl)
        // The video id comes from s1's VideoDto.
        assertTrue(page.data.contains("videoId: 'abc'"))
        assertEquals("d1", chatOf(fragment))

        // The Hilt-style base injected it once from its own component, over the activity's context.
        val component = fragment.component as FragmentComponent
        // The component was built for this fragment, and its context wraps the activity rather
        // than being the activity. Reading component a second time gives the same instance.
        assertSame(fragment, component.fragment)
        assertSame(activity, FragmentComponentManager.findActivity(fragment.requireContext()))
        assertNotSame(activity, fragment.requireContext())
        assertTrue(fragment.requireContext() is ContextWrapper)
        assertSame(component, fragment.component)
    }

    @Test
    fun headerBoundAgainAfterADisabledBookmarkOpensTheDiscussion() {
        // A guest's bookmark main button is disabled; the same header bound with a discussion is not.
        backend.currentUserId = null
        // Without a discussion, the header's main button is the bookmark, which a null user id
        // leaves disabled.
        backend.sessions["s1"] = backend.session("s1").copy(discussion = null)
        val activity = launch(position = 0)
        val list = pageList(activity)
        assertFalse(list.findViewById<View>(R.id.mainButton)!!.isEnabled)
        // Exactly one summary header must be among the laid-out children; the test rebinds that
        // holder in place.
        val header = list.children.map(list::getChildViewHolder).filterIsInstance<SummarySectionViewHolder>().single()
        val discussion = SessionButton.Discussion(Discussion("d1", null))
        // Rebinding with discussion buttons checks that the enabled state is recomputed on each
        // bind rather than kept from the earlier, disabled one.
        header.bind(header.item.copy(sessionButtons = SessionButtons(discussion, discussion, null)), Coloring.DEFAULT)
        assertTrue(list.findViewById<View>(R.id.mainButton)!!.isEnabled)
        list.findViewById<View>(R.id.mainButton)!!.performClick()
        idle()
        assertEquals(R.id.discussion, navHost(activity).navController.currentDestination!!.id)
    }

    @Test
    fun discussionWithoutAPlayableStreamShowsOnlyTheChat() {
        // s2's stream starts tomorrow, so only its chat, d2, is shown.
        val (_, fragment) = openDiscussion(position = 1)
        assertFalse(fragment.requireView().findViewById<View>(R.id.playerView)!!.isVisible)
        assertEquals("d2", chatOf(fragment))
    }

    @Test
    fun linkedExhibitorsListOpenAndBookmark() {
        val activity = launch(position = 0)
        // Navigates straight to the destination with the two arguments it reads, the session
        // context and the session id.
        NavHostFragment.findNavController(page(activity)).navigate(R.id.linked_exhibitors,
            bundleOf("sessionContext" to SessionContext.Event("e1"), "sessionId" to "s1"))
        idle()
        val fragment = shown<ProgramLinkedExhibitorsFragment>(activity)

        // Injected once on attach: a second attach to the same activity keeps the navigator it got.
        val navigator = fragment.navigator
        // The deprecated Activity overload runs attach a second time on the same activity.
        @Suppress("DEPRECATION") fragment.onAttach(activity)
        assertSame(navigator, fragment.navigator)
        assertTrue(fragment.defaultViewModelProviderFactory is AppViewModelFactory)
        // ViewModelProvider returns the instance already stored for the fragment, and its event id
        // comes from the e1 context.
        assertSame(ViewModelProvider(fragment).get(SessionExhibitorsViewModel::class.java), fragment.viewModel)
        assertEquals("e1", fragment.viewModel.eventId())

        val list = (fragment.requireView() as ViewGroup).children.filterIsInstance<RecyclerView>().single()
        // A fixed 1920 height lays out both exhibitor rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Acme", "Bolt"), fragment.viewModel.viewState.items.map { (it as Exhibitor).name })
        assertEquals(2, list.childCount)

        // Clicking the second row starts the exhibitors screen with all ids in list order and the
        // clicked index, 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTION_EXHIBITORS, opened.action)
        assertEquals(arrayListOf("x1", "x2"), opened.getStringArrayListExtra("exhibitors"))
        assertEquals(1, opened.getIntExtra("position", -1))

        // Toggling x1 is saved in the backend after idle. x2 was seeded as bookmarked, so both
        // rows then read true.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SparkButton>(R.id.exhibitor_bookmark)!!.performClick()
        idle()
        assertTrue(backend.session("s1").exhibitors[0].bookmarked)
        assertEquals(listOf(true, true), fragment.viewModel.viewState.items.map { (it as Exhibitor).isBookmarked })

        // A failed toggle keeps the list and shows the error.
        backend.sessions.remove("s1")
        fragment.onBookmarkChanged(fragment.viewModel.viewState.items[1] as Exhibitor, false)
        idle()
        assertEquals(2, fragment.viewModel.viewState.items.size)
        assertNotNull(fragment.viewModel.viewState.errorMessage)
    }
}
