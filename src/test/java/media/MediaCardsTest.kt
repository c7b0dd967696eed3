/*
 * Tests the media cards. LayoutModeAdapter is checked in list and grid mode, EventMediaViewHolder
 * with its embedded video player and nested card list, and ItemImagesViewHolder with its main
 * image, four extra slots and "more" overlay. host creates an activity and attaches a RecyclerView
 * with a linear or two-column grid manager; show wraps any BaseViewHolder factory in a single-type
 * adapter bound with Coloring.DEFAULT. The sponsor and feed callbacks append strings to events,
 * which each test compares at its end.
 */
package media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventdetail.holders.EventMediaViewHolder
import app.eventdetail.holders.LayoutModeAdapter
import app.gallery.FeedItem
import app.gallery.ItemImagesViewHolder
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.R
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.feature.community.event.details.LayoutMode
import items.CardItem
import items.EventMediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.community.SponsorCallbacks
import videosource.ThumbnailVideoStream

@RunWith(RobolectricTestRunner::class)
class MediaCardsTest {
    /**
     * JUnit builds a new instance for every test, so this log never carries entries over between
     * tests.
     */
    private val events = mutableListOf<String>()
    private val sponsor = object : SponsorCallbacks {
        override fun onViewSelected(id: String) { events += "view $id" }
        override fun onSponsorsRefresh() { events += "refresh" }
        override fun onSponsorsRetry() { events += "retry" }
        override fun onTimezoneSwitch() { events += "timezone" }
    }
    private val feed = object : ItemImagesViewHolder.Callbacks {
        override fun onImageClicked(imageIndex: Int, imageUrls: List<String>) { events += "image $imageIndex of ${imageUrls.size}" }
        override fun onShareClicked() { events += "share" }
        override fun onBookmarkClicked() { events += "bookmark" }
    }
    /**
     * The first card has only an icon URL and the second only an image URL. This gives the "no
     * picture" and "over a picture" tile cases checked in grid mode.
     */
    private val cards = listOf(
        CardItem("speakers", "Speakers", Color.RED, iconUrl = "https://example.com/i.png"),
        CardItem("gallery", "Gallery", Color.BLUE, imageUrl = "https://example.com/g.jpg"),
    )

    /**
     * Every call builds its own activity, so two lists hosted in one test don't share views. The
     * grid variant uses two columns.
     */
    private fun host(adapter: RecyclerView.Adapter<*>, grid: Boolean = false): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = if (grid) GridLayoutManager(activity, 2) else LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        return list.also(::relayout)
    }

    /**
     * Measuring and laying out at exactly 1080 by 4000 pixels makes every row of these short lists
     * get a holder. Idling the main looper then runs any work posted during binding.
     */
    private fun relayout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * There is only one view type, so create is called for every row and each bind uses
     * Coloring.DEFAULT.
     */
    private fun <T> show(items: List<T>, create: (ViewGroup) -> BaseViewHolder<T>) = host(object : RecyclerView.Adapter<BaseViewHolder<T>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent)
        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = holder.bind(items[position], Coloring.DEFAULT)
        override fun getItemCount() = items.size
    })

    /**
     * The !! turns a position without a holder into an immediate failure.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.visibility(id: Int) = findViewById<View>(id)!!.visibility

    @Test
    fun mediaCardsAreIconRowsInListModeAndShadedTilesInGridMode() {
        // List mode is the default, so these cards come out as icon rows whose title is tinted
        // with the card's colour.
        val rows = host(LayoutModeAdapter(sponsor).apply { updateItems(cards) })
        assertEquals("Speakers", rows.row(0).text(R.id.titleText))
        assertEquals(Color.RED, rows.row(0).findViewById<TextView>(R.id.titleText)!!.currentTextColor)
        assertTrue(rows.row(0).background is RippleDrawable)
        // Clicking the gallery row logs "view gallery", the first of the two entries checked at
        // the end of this test.
        rows.row(1).performClick()

        // The layout mode is set before the items arrive, so the very first bind already makes
        // grid tiles.
        val tiles = host(LayoutModeAdapter(sponsor).apply { setLayoutMode(LayoutMode.GRID); updateItems(cards) }, grid = true)
        // A tile without a picture is filled with its colour; over a picture the colour is see-through.
        assertEquals(Color.RED, (tiles.row(0).findViewById<View>(R.id.overlay)!!.background as ColorDrawable).color)
        // Over a picture the overlay keeps blue but drops alpha to 164 out of 255, about 64
        // percent opaque.
        assertEquals(Color.argb(164, 0, 0, 255), (tiles.row(1).findViewById<View>(R.id.overlay)!!.background as ColorDrawable).color)
        assertTrue(tiles.row(0).foreground is RippleDrawable)
        tiles.row(0).performClick()
        // The entries follow click order: the gallery row in list mode first, then the speakers
        // tile in grid mode.
        assertEquals(listOf("view gallery", "view speakers"), events)
    }

    @Test
    fun eventMediaShowsTheEmbedPlayerForAVideoAndSwitchesCardLayouts() {
        // A video item with a stream, a watch URL and id "abc", and the same two cards underneath.
        val video = EventMediaItem("https://example.com/e.jpg", ThumbnailVideoStream("https://www.youtube.com/watch?v=abc", "abc"), cards)
        val list = show(listOf(video)) { EventMediaViewHolder.create(it, sponsor) }
        val media = list.row(0)
        val player = media.findViewById<View>(R.id.playerView)!!
        assertEquals(View.VISIBLE, player.visibility)
        // The player's WebView is loaded through loadDataWithBaseURL, with the watch URL as the
        // history URL.
        assertEquals("https://www.youtube.com/watch?v=abc", shadowOf(player.findViewById<WebView>(R.id.webView)!!).lastLoadDataWithBaseURL.historyUrl)
        // A copy without a stream is shown in its own host, and there the player is hidden.
        assertEquals(View.GONE, show(listOf(video.copy(videoStream = null))) { EventMediaViewHolder.create(it, sponsor) }.row(0).visibility(R.id.playerView))
        assertEquals(View.VISIBLE, media.visibility(R.id.eventImage))

        val inner = media.findViewById<RecyclerView>(R.id.recyclerView)!!
        // In list mode the nested list shows the cards as rows, in item order.
        assertEquals(listOf("Speakers", "Gallery"), (0 until inner.childCount).map { inner.getChildAt(it).text(R.id.titleText) })
        (list.findViewHolderForAdapterPosition(0) as EventMediaViewHolder).setLayoutMode(LayoutMode.GRID)
        // After the holder switches to GRID, a relayout is needed before the nested list's new
        // manager and tiles can be inspected.
        relayout(list)
        assertTrue(inner.layoutManager is GridLayoutManager)
        // Switching layouts keeps both cards; only how they are drawn changes.
        assertEquals(2, inner.childCount)
        val tile = inner.getChildAt(1)
        assertTrue(tile.findViewById<View>(R.id.overlay) != null)
        tile.performClick()
        // The click on the second tile is the only event in this test, and it reports the gallery
        // card.
        assertEquals(listOf("view gallery"), events)
        // Stopping the card's player pauses its video.
        (list.findViewHolderForAdapterPosition(0) as EventMediaViewHolder).stopPlayer()
        assertEquals("pauseVideo();", shadowOf(player.findViewById<WebView>(R.id.webView)!!).lastEvaluatedJavascript)
    }

    @Test
    fun feedCardOpensTheMainImageAndFourSlotsPastWhichMoreShows() {
        // The main image plus six extras gives seven URLs. Every image click therefore reports a
        // list of size 7.
        val item = FeedItem("Day one", "Photos", "https://example.com/main.jpg", (1..6).map { "https://example.com/$it.jpg" },
            BookmarkState.Bookmarkable.Resolved(false), canShare = true)
        val card = show(listOf(item)) { ItemImagesViewHolder.create(it, feed) }.row(0)
        assertEquals("Day one", card.text(R.id.titleText))
        assertEquals("Photos", card.text(R.id.categoryNameText))
        // Six extras are more than the four slots, so the "more" overlay shows.
        assertEquals(View.VISIBLE, card.visibility(R.id.imagesOverlay))
        // Clicks on the main image and slots one to four report indices 0 to 4. The overlay also
        // reports index 4, the image under it; the share button reports "share".
        listOf(R.id.mainImage, R.id.firstAdditionalImage, R.id.secondAdditionalImage, R.id.thirdAdditionalImage,
            R.id.fourthAdditionalImage, R.id.imagesOverlay, R.id.shareButton).forEach { card.findViewById<View>(it)!!.performClick() }
        val spark = card.findViewById<SparkButton>(R.id.bookmarkSparkButton)!!
        // The bookmark state starts resolved as false, so one press checks the spark and reports
        // "bookmark".
        spark.performClick()
        assertTrue(spark.isChecked)
        assertEquals((0..4).map { "image $it of 7" } + listOf("image 4 of 7", "share", "bookmark"), events)
    }

    /**
     * Draws the view's foreground onto a 4 by 4 bitmap and reads one pixel. This needs the NATIVE
     * graphics mode set on the test below, so that drawing produces real pixels.
     */
    private fun foregroundPixel(view: View) = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).also {
        view.foreground!!.run { setBounds(0, 0, 4, 4); draw(Canvas(it)) }
    }.getPixel(2, 3)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedCardWithoutMainImageStartsItsSlotsAtTheFirstImage() {
        val images = listOf("https://example.com/a.jpg", "https://example.com/b.jpg", "https://example.com/c.jpg")
        // No category, no main image, three images, sharing off and bookmarking unavailable.
        val list = show(listOf(FeedItem("Day two", null, null, images, BookmarkState.Unavailable, canShare = false))) {
            ItemImagesViewHolder.create(it, feed)
        }
        val card = list.row(0)
        assertEquals(View.GONE, card.visibility(R.id.categoryNameText))
        // With three images the fourth slot is INVISIBLE, not GONE, so it still takes up its space
        // in the layout.
        assertEquals(View.INVISIBLE, card.visibility(R.id.fourthAdditionalImage))
        // Three images fit the slots, so there is no overlay. Share and bookmark are gone because
        // canShare is false and the state is Unavailable.
        assertEquals(View.GONE, card.visibility(R.id.imagesOverlay))
        assertEquals(View.GONE, card.visibility(R.id.shareButton))
        assertEquals(View.GONE, card.visibility(R.id.bookmarkButton))
        // Three clicks, but only two entries are logged.
        listOf(R.id.mainImage, R.id.firstAdditionalImage, R.id.thirdAdditionalImage).forEach { card.findViewById<ImageView>(it)!!.performClick() }
        // The main slot reports index 0 and the third slot index 2, each out of a list of three.
        assertEquals(listOf("image 0 of 3", "image 2 of 3"), events)
        // The placeholder tint goes on a copy: bound again with a main image, the shade shows untinted.
        val main = card.findViewById<ImageView>(R.id.mainImage)!!
        // While the main slot shows its placeholder, the tinted foreground gives a pixel with a
        // non-zero red channel.
        assertTrue(Color.red(foregroundPixel(main)) > 0)
        (list.findViewHolderForAdapterPosition(0) as ItemImagesViewHolder)
            .bind(FeedItem("Day three", null, "https://example.com/m.jpg", images, BookmarkState.Unavailable, canShare = false), Coloring.DEFAULT)
        // The same holder and view, bound again with a main image, draw the foreground with no
        // red. The tint from the earlier bind did not stay on the shared shade.
        assertEquals(0, Color.red(foregroundPixel(main)))
    }
}
