/*
 * Covers the video-call screen's views under Robolectric: the grid fragment, the participant
 * cells, the flexbox tile layouter, and the chip and row adapters. remote builds participants and
 * marks video as present exactly when a view is given. show puts an adapter in an 800 by 1600
 * RecyclerView laid out by hand, so every row exists as a child. Each test reads texts,
 * visibility, tints and layout params from those children, and clicks record their item in a list.
 */
package video

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.feature.chat.video.AnonymousParticipant
import com.dravono.apps.feature.chat.video.Avatar
import com.dravono.apps.feature.chat.video.HighlightedChipItem
import com.dravono.apps.feature.chat.video.RemoteParticipant
import com.dravono.apps.feature.chat.video.VideoChipItem
import com.dravono.apps.feature.chat.video.VideoParticipant
import com.dravono.apps.feature.chat.video.VideoState
import com.google.android.flexbox.FlexboxLayout
import com.opentok.android.SubscriberKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import videocall.ChipAdapter
import videocall.ChipViewHolder
import videocall.ClickableItemAdapter
import videocall.ClickableItemViewHolder
import videocall.ParticipantAdapter
import videocall.ParticipantLayouter
import videocall.VideoGridFragment

@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Each colour slot gets a distinct colour, so a test can tell which one a view picked up;
     * green is the tint the speaking highlight is expected to use.
     */
    private val coloring = Coloring(Color.BLUE, Color.RED, Color.WHITE, tintColor = Color.GREEN)

    /**
     * The has-video flag is computed as video != null, so the flag and the view given can never
     * disagree.
     */
    private fun remote(name: String, muted: Boolean = true, speaking: Boolean = false, video: View? = null, kit: SubscriberKit? = null) =
        RemoteParticipant(Avatar(null), name, muted, speaking, video != null, video, kit)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.layOut() = apply {
        // 1600 pixels is tall enough for every row these tests add, so none is left unbound.
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 800, 1600)
    }

    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
    }.layOut()

    @Test
    fun gridScreenShowsEachStateInThreeColumns() {
        // The state is given before the fragment is attached, and it still shows once the
        // fragment's view exists.
        val fragment = VideoGridFragment.create()
        fragment.onVideoStateChanged(VideoState(listOf(remote("Ann Lee"), remote("Bo"))))
        // commitNow creates the fragment's view at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        recycler.layOut()
        assertEquals(3, (recycler.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, recycler.childCount)
        assertFalse(fragment.isMenuVisible)

    }

    @Test
    fun participantCellsShowNameInitialsAndSpeaking() {
        val adapter = ParticipantAdapter().apply { this.coloring = this@VideoCallTest.coloring }
        // The double space in the name still yields the initials AL. The anonymous participant is
        // unmuted and not speaking, so its cell has no highlight.
        adapter.updateItems(listOf(remote("Ann  Lee", muted = true, speaking = true), AnonymousParticipant(isMuted = false)))
        val recycler = show(adapter)
        val first = recycler.getChildAt(0)
        assertEquals("AL", first.findViewById<TextView>(R.id.initials)!!.text.toString())
        assertEquals("Ann  Lee", first.findViewById<TextView>(R.id.name)!!.text.toString())
        val highlight = first.findViewById<View>(R.id.audioHighlight)!!
        assertEquals(View.VISIBLE, highlight.visibility)
        // The highlight of a speaking participant is tinted with the coloring's tint colour.
        assertEquals(Color.GREEN, highlight.backgroundTintList!!.defaultColor)
        val second = recycler.getChildAt(1)
        assertEquals("\uD83C\uDF99 Guest", second.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals(View.GONE, second.findViewById<View>(R.id.audioHighlight)!!.visibility)
    }

    @Test
    fun streamTilesUseOneTwoOrThreeColumnsByCount() {
        val container = FlexboxLayout(activity)
        // A fixed 900 by 9000 frame gives the flexbox room to lay out every tile.
        activity.setContentView(FrameLayout(activity).apply { addView(container, FrameLayout.LayoutParams(900, 9000)) })
        idle()
        val layouter = ParticipantLayouter().apply { attach(container) }
        fun basis() = (container.getChildAt(0).layoutParams as FlexboxLayout.LayoutParams).flexBasisPercent

        val kit = SubscriberKit()
        val video = FrameLayout(activity)
        // With two participants, the tile count equals the list size, and a flex basis of 1 gives
        // one tile per row. The first participant's video view is moved into its tile's
        // videoContainer.
        layouter.setItems(listOf(remote("Ann", video = video, kit = kit), remote("Bo")))
        idle()
        assertEquals(2, container.childCount)
        assertEquals(1f, basis())
        assertSame(video.parent, container.getChildAt(0).findViewById<ViewGroup>(R.id.videoContainer))
        // Placing a participant's video also sets a preferred resolution on its SubscriberKit.
        assertNotNull(kit.preferredResolution)
        assertEquals(View.VISIBLE, container.getChildAt(1).findViewById<View>(R.id.initials)!!.visibility)
        // An anonymous participant's tile is named as a guest.
        layouter.setItems(listOf(remote("Ann", video = video, kit = kit), AnonymousParticipant()))
        idle()
        assertEquals("Guest", container.getChildAt(1).findViewById<TextView>(R.id.name)!!.text.toString())

        // Three tiles get a basis of 0.5 (two per row) and seven get one third (three per row), so
        // the basis is each tile's share of the row width.
        layouter.setItems(List(3) { remote("P$it") })
        idle()
        assertEquals(0.5f, basis())
        layouter.setItems(List(7) { remote("P$it") })
        idle()
        assertEquals(7, container.childCount)
        assertEquals(1f / 3, basis(), 0.001f)
    }

    @Test
    fun chipsAreSquareTintedAndClickable() {
        val clicked = mutableListOf<VideoChipItem>()
        val items = listOf(VideoChipItem("A"), HighlightedChipItem("B"))
        val adapter = ChipAdapter(object : ChipViewHolder.Callbacks {
            override fun onItemClicked(item: VideoChipItem) { clicked += item }
        }).apply { updateItems(items) }
        val recycler = show(adapter)
        val chip = recycler.getChildAt(1)
        // A chip is 100 pixels wide even in an 800-pixel list, so it does not stretch to its
        // parent.
        assertEquals(100, chip.layoutParams.width)
        val label = chip.findViewById<TextView>(R.id.text)!!
        // Plain and highlighted chips differ by the background tint of their label: #303030 for
        // the plain one, #1f5103 for the highlighted one.
        assertEquals(Color.parseColor("#303030"), label.backgroundTintList!!.defaultColor)
        assertEquals(Color.parseColor("#1f5103"), recycler.getChildAt(0).findViewById<View>(R.id.text)!!.backgroundTintList!!.defaultColor)
        // The click goes to the label, not the row, and reports the item at that position.
        label.performClick()
        assertEquals(listOf(items[1]), clicked)
    }

    @Test
    fun clickableRowsReportTheirItem() {
        val clicked = mutableListOf<VideoChipItem>()
        val items = listOf(VideoChipItem("Share screen"), VideoChipItem("Leave"))
        val recycler = show(ClickableItemAdapter(object : ClickableItemViewHolder.Callbacks {
            override fun onItemClicked(item: VideoChipItem) { clicked += item }
        }).apply { updateItems(items) })
        // Each row's root view is the TextView itself, so a click on the row reports its item.
        assertEquals("Leave", (recycler.getChildAt(1) as TextView).text.toString())
        recycler.getChildAt(1).performClick()
        assertEquals(listOf(items[1]), clicked)
    }
}
