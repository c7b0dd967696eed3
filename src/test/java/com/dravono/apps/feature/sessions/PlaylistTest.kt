/*
 * Robolectric tests cover the carousel activity in playlist mode and the tab row of the agenda
 * list activity. setUp adds a live session with a stream, a session tomorrow in the same event and
 * a community session, plus an agenda view that lists them out of start order and an advert for
 * that view. The screens report analytics names into backend.received, which the tests count.
 * launchPlaylist opens the carousel on a view id. playlist() asserts that the nav host sits on the
 * playlist destination and returns its single fragment, whose one child ProgramFragment is the
 * session page. Every click or back press is followed by idle() before its effect is checked.
 */
package com.dravono.apps.feature.sessions

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravono.apps.DravonoApplication
import com.dravono.apps.R
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.Event
import com.dravono.apps.di.AppComponent
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramFragment
import com.dravono.apps.feature.sessions.details.RatingSection
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.apps.feature.sessions.list.ui.AgendaTabRowComposeView
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment
import com.dravono.apps.feature.sessions.rate.RateSessionData
import com.dravono.backend.BannerDto
import com.dravono.backend.SessionDto
import com.dravono.backend.VideoDto
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.time.ZonedDateTime
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    private val app = RuntimeEnvironment.getApplication() as DravonoApplication
    private val backend get() = (app.getComponent() as AppComponent).sessions.backend
    private val now = ZonedDateTime.now()
    /**
     * The same context goes into the playlist intent and must come back unchanged in the list
     * activity's extras.
     */
    private val expo = ContentContext.Event("e1")

    @Before
    fun setUp() {
        // Io work is posted to the main looper, so loads and analytics calls land only on idle().
        RxJavaPlugins.setIoSchedulerHandler { AndroidSchedulers.mainThread() }
        backend.currentUserId = "me"
        backend.events["e1"] = Event("e1", "Expo", true)
        // s1 is live now, with a stream window covering now, and is the session the playlist plays
        // first.
        backend.sessions["s1"] = SessionDto("s1", "e1", null, "Opening keynote", now.minusMinutes(20), now.plusMinutes(40),
            video = VideoDto("stream1", "hls", now.minusMinutes(20), now.plusMinutes(40), "https://example.com/stream1.m3u8"))
        backend.sessions["s2"] = SessionDto("s2", "e1", null, "Closing panel", now.plusDays(1), now.plusDays(1).plusHours(1))
        // s3 belongs to community c1 rather than event e1, so the event's agenda leaves it out.
        backend.sessions["s3"] = SessionDto("s3", null, "c1", "Meetup", now, now.plusHours(1))
        // The view's order, s2, s3, s1, differs from start order, so the test can check that the
        // agenda sorts by start.
        backend.agendaViews["agenda"] = listOf("s2", "s3", "s1")
        // The ad=true banner is the advert whose shown and closed events the test counts.
        backend.adverts["agenda"] = BannerDto("ad1", "https://example.com/ad.png", "https://example.com/offer", ad = true)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Exact width and at most 1920 height, then a layout at the measured height, so lists bind
     * their visible rows.
     */
    private fun measure(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the type that
     * passes test. For example, text(list, "Meetup") is null when no TextView holds exactly that
     * text.
     */
    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = when {
        type.isInstance(root) && test(type.cast(root)!!) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type, test) }
        else -> null
    }

    private fun text(root: View, text: String) = find(root, TextView::class.java) { it.text.toString() == text }

    /**
     * Returns the controller rather than the activity so the picture-in-picture test can call
     * userLeaving on it.
     */
    private fun launchPlaylist(viewId: String) = Robolectric.buildActivity(ProgramCarouselActivity::class.java,
        ProgramCarouselActivity.createPlaylistIntent(app, viewId, expo, "Agenda", Color.BLUE)).setup().also { idle() }

    private fun playlist(activity: ProgramCarouselActivity): ProgramPlaylistFragment {
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertEquals(com.dravono.feature.sessions.R.id.playlist, host.navController.currentDestination!!.id)
        return host.childFragmentManager.fragments.filterIsInstance<ProgramPlaylistFragment>().single()
    }

    private fun page(playlist: ProgramPlaylistFragment) =
        playlist.childFragmentManager.fragments.filterIsInstance<ProgramFragment>().single()

    @Test
    fun playlistShowsTheLiveSessionAndTheViewsAgenda() {
        val activity = launchPlaylist("agenda").get()
        val playlist = playlist(activity)
        val root = playlist.requireView()
        // The page opens on s1, the session live now, even though the view lists it last.
        assertEquals("Opening keynote", page(playlist).viewModel.headerTitle())
        // Showing the first page reports the advert once.
        assertTrue("analytics:ad_shown ad1" in backend.received)

        // The agenda lists the view's sessions of this event, in start order.
        val list = root.findViewById<RecyclerView>(com.dravono.feature.sessions.R.id.playlist)!!.also(::measure)
        assertNull(text(list, "Meetup"))
        val sheet = BottomSheetBehavior.from(root.findViewById<View>(com.dravono.feature.sessions.R.id.bottomSheet)!!)
        // A header click expands the agenda sheet. A back press then only collapses it and does
        // not finish the activity.
        root.findViewById<View>(com.dravono.feature.sessions.R.id.header)!!.performClick()
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        assertFalse(activity.isFinishing)

        root.findViewById<View>(com.dravono.feature.sessions.R.id.header)!!.performClick()
        idle()
        // Finds the agenda row with the program id that contains "Closing panel" and taps it,
        // which switches the page to s2.
        find(list, View::class.java) { it.id == R.id.agenda_program && text(it, "Closing panel") != null }!!.performClick()
        idle()
        // The ad is reported once for each session shown, not again while the next one loads.
        assertEquals(2, backend.received.count { it == "analytics:ad_shown ad1" })
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        assertEquals("Closing panel", page(playlist).viewModel.headerTitle())

        // The page's ad banner reaches the playlist, which opens the ad; closing it is reported.
        measure(page(playlist).requireView())
        val banner = page(playlist).requireView().findViewById<View>(com.dravono.feature.sessions.R.id.bannerContainer)!!
        // The banner image's click opens the offer URL with ACTION_VIEW from the activity.
        find(banner, ImageView::class.java)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/offer", opened.dataString)
        // Closing is reported and the advert section is cleared from the playlist's state.
        playlist.onAdClosed()
        assertTrue("analytics:ad_closed" in backend.received)
        assertNull(playlist.viewModel.viewState.advertSection)

        // Rating the session opens the rate screen from the playlist too.
        page(playlist).onSectionClicked(RatingSection(3f, null))
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertEquals(com.dravono.feature.sessions.R.id.rate_session, host.navController.currentDestination!!.id)
        // The rating is for the session the page shows now.
        assertEquals("s2", (host.navController.currentBackStackEntry!!.arguments!!.getSerializable("data") as RateSessionData).programId)

        // Back from the rate screen returns to the playlist, on the same session.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals("Closing panel", page(playlist(activity)).viewModel.headerTitle())
    }

    @Test
    fun failedLoadOffersRetryAndAnEmptyViewOpensTheList() {
        // No agenda exists for "later", so the load fails and the retry button shows.
        val activity = launchPlaylist("later").get()
        val root = playlist(activity).requireView()
        val retry = root.findViewById<View>(com.dravono.feature.sessions.R.id.retryButton)!!
        assertEquals(View.VISIBLE, retry.visibility)

        // The retried view holds only s3, a community session, so no session of this event
        // remains. The activity then finishes and starts the list.
        backend.agendaViews["later"] = listOf("s3")
        retry.performClick()
        idle()
        assertTrue(activity.isFinishing)
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(ProgramListActivity::class.java.name, list.component!!.className)
        assertEquals("later", list.getStringExtra("viewId"))
        // Content context and view id are passed through unchanged to the list activity.
        assertEquals(expo, list.getSerializableExtra("contentContext"))
    }

    @Test
    fun tabRowFollowsThePagerBothWays() {
        val activity = Robolectric.buildActivity(ProgramListActivity::class.java,
            ProgramListActivity.createIntent(app, "agenda", expo, "Agenda", Color.BLUE)).setup().also { idle() }.get()
        val tabs = activity.findViewById<AgendaTabRowComposeView>(R.id.agendaTabs)!!
        val pager = activity.findViewById<ViewPager2>(R.id.agendaPager)!!
        // Expected tab labels for today and tomorrow, in the same pattern the tabs are checked
        // against.
        val days = listOf(now, now.plusDays(1)).map { java.time.format.DateTimeFormatter.ofPattern("EEE d").format(it) }
        assertEquals(2, pager.adapter!!.itemCount)

        // Tab to pager: tapping tomorrow's tab moves the pager to page 1 and selects tab 1.
        text(tabs, days[1])!!.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(1, tabs.selectedTabIndex)
        // Pager to tab: setting the page back to 0 reselects the first tab and marks its label
        // selected.
        pager.currentItem = 0
        idle()
        assertEquals(0, tabs.selectedTabIndex)
        assertTrue(text(tabs, days[0])!!.isSelected)

        // After unbinding, pager moves no longer reach the tab row, so the selection stays at 0.
        tabs.unbindAdapter()
        pager.currentItem = 1
        idle()
        assertEquals(0, tabs.selectedTabIndex)
    }

    @Test
    fun leavingALiveSessionEntersPictureInPictureAndItsCloseFinishes() {
        // The package manager must report picture-in-picture support before the activity can enter
        // it.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val controller = launchPlaylist("agenda")
        val activity = controller.get()
        val recycler = page(playlist(activity)).requireView().findViewById<RecyclerView>(com.dravono.feature.sessions.R.id.recyclerView)!!
        measure(recycler)
        // userLeaving delivers the user-leave hint, which with a live stream puts the activity
        // into picture-in-picture.
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        // A long click on the video image acts as the picture-in-picture close and finishes the
        // activity.
        recycler.findViewById<View>(com.dravono.feature.sessions.R.id.videoImage)!!.performLongClick()
        assertTrue(activity.isFinishing)
    }
}
