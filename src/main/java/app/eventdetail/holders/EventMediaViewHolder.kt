/*
 * Shows an event's image, an optional video player and a list of media cards in a nested
 * RecyclerView, which can switch between a one-column list and a two-column grid. setLayoutMode
 * stores the mode, and applyLayout then sets the layout manager, spacing and padding and
 * reattaches the shared adapter, which builds its holders in that mode. bind loads the image,
 * shows the player only when the item has a video stream, and passes the media cards to the
 * adapter.
 */
package app.eventdetail.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.dpToPx
import com.dravono.apps.core.ui.utils.inflaterFrom
import com.dravono.apps.feature.community.event.details.LayoutMode
import com.dravono.apps.feature.videos.base.PlayerView
import databinding.EventMediaBinding
import imageloading.load
import items.EventMediaItem
import app.ui.adapter.BaseViewHolder
import recycler.ItemSpacing
import resources.R
import app.ui.theme.Coloring
import ui.community.SponsorCallbacks

class EventMediaViewHolder private constructor(
    binding: EventMediaBinding,
    private val callbacks: SponsorCallbacks,
) : BaseViewHolder<EventMediaItem>(binding.root) {

    /**
     * Spacing is 8 dp. The dp value feeds the item decoration, and the pixel value is used for
     * padding.
     */
    private val spacingDp = 8f
    private val spacingPx = context.dpToPx(spacingDp)
    private val itemDecoration = ItemSpacing(
        context = context,
        startDp = spacingDp,
        endDp = spacingDp,
        topDp = spacingDp,
        bottomDp = spacingDp,
    )

    private val adapter = LayoutModeAdapter(callbacks)
    private var layoutMode = LayoutMode.LIST

    private val recyclerView = binding.recyclerView
    private val eventImage = binding.eventImage
    private val playerView = binding.playerView

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below recyclerView and adapter. If it came first, applyLayout would see them
     * uninitialized.
     */
    init {
        applyLayout()
    }

    private fun applyLayout() {
        recyclerView.layoutManager = when (layoutMode) {
            LayoutMode.LIST -> LinearLayoutManager(context)
            LayoutMode.GRID -> GridLayoutManager(context, 2)
        }

        if (layoutMode == LayoutMode.GRID) {
            // The same decoration instance is removed before it is added, so repeated switches to
            // GRID never apply its spacing twice.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.setPadding(spacingPx, spacingPx, spacingPx, spacingPx)
        } else {
            recyclerView.removeItemDecoration(itemDecoration)
            // List mode has no side padding and half the spacing on top. For example, at 2 px per
            // dp, spacingPx is 16, giving 8 px on top and 16 px at the bottom.
            recyclerView.setPadding(0, spacingPx / 2, 0, spacingPx)
        }

        // The mode is passed to the adapter before the adapter is attached, because the adapter
        // chooses the holder type from it when views are created.
        adapter.setLayoutMode(layoutMode)
        recyclerView.adapter = adapter
    }

    fun stopPlayer() {
        // The player is touched only while it is visible, which bind allows only for items with a
        // video stream.
        if (playerView.visibility == View.VISIBLE) {
            playerView.clearInterrupt()
        }
    }

    fun setLayoutMode(mode: LayoutMode) {
        this.layoutMode = mode
        applyLayout()
    }

    override fun bind(item: EventMediaItem, coloring: Coloring) {
        super.bind(item, coloring)

        eventImage.load(item.imageUrl, R.drawable.event_image_placeholder)

        // Visibility is set on every bind, so a recycled holder hides the player for items without
        // a stream.
        playerView.visibility = if (item.videoStream != null) View.VISIBLE else View.GONE
        item.videoStream?.also { streamUrl ->
            playerView.load(streamUrl, fullscreenAvailable = true)
            playerView.applyColoring(coloring)
            playerView.onInterrupt()
        }

        adapter.updateItems(item.mediaItems)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: SponsorCallbacks): EventMediaViewHolder {
            val binding =
                EventMediaBinding.inflate(parent.inflaterFrom, parent, false)
            return EventMediaViewHolder(binding, callbacks)
        }
    }
}
