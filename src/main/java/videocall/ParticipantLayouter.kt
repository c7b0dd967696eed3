/*
 * Lays participant video tiles into a FlexboxLayout by hand, reusing child views by index and
 * keeping each child's StreamViewHolder in its tag. attach must run first, because every other
 * method reads the lateinit container. When the count is unchanged, setItems rebinds only the
 * changed tiles in place. A count change, a coloring change or clear posts syncChildren, which
 * binds every item and drops surplus children.
 */
package videocall

import android.content.Context
import com.google.android.flexbox.FlexboxLayout
import com.dravono.apps.core.ui.utils.dpToPx
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.utils.resolveColoring
import com.dravono.apps.feature.chat.video.VideoParticipant
import databinding.ItemVideoStreamBinding
import kotlin.math.ceil
import logging.Logger
import app.ui.theme.Coloring

class ParticipantLayouter {
    private lateinit var container: FlexboxLayout
    private var coloring = Coloring(0, 0, 0)
    private var items: List<VideoParticipant> = emptyList()

    private val context: Context get() = container.context

    private fun bindChildAt(
        position: Int,
        item: VideoParticipant
    ) {
        Logger.log("Creating view at position: $position, $item")
        // Reuses the child already at this index; only when none exists does it inflate a tile and
        // insert it at that index.
        val child = container.getChildAt(position) ?: ItemVideoStreamBinding.inflate(
            container.inflater, container, false
        ).root.also { container.addView(it, position) }

        // One column for up to two streams, three for more than six
        val columns = when {
            itemCount <= 2 -> 1
            itemCount > 6 -> 3
            else -> 2
        }
        // Example: 5 streams give 2 columns and ceil(5/2) = 3 rows, so each row gets a third of
        // the container height.
        val rows = ceil(itemCount / columns.toFloat()).toInt()
        val height = (1.0 * container.height / rows).toInt()
        var basisPercent = 1F / columns
        // Keep tiles no wider than a row is high
        if (container.width * basisPercent > height)
            basisPercent = height.toFloat() / container.width
        val padding = if (itemCount > 1) context.dpToPx(4F) else 0
        with(child) {
            setPadding(padding, padding, padding, padding)
            layoutParams = (layoutParams as FlexboxLayout.LayoutParams).also {
                it.flexBasisPercent = basisPercent
            }
            val holder = (tag as? StreamViewHolder) ?: StreamViewHolder(
                binding = ItemVideoStreamBinding.bind(this)
            )
            tag = holder
            holder.bind(position, item, coloring)
        }
    }

    private fun syncChildren() {
        items.forEachIndexed { index, item ->
            bindChildAt(index, item)
        }
        // Drops children left over from a longer earlier list, e.g. 5 children for 3 items removes
        // 2 starting at index 3.
        val extra = container.childCount - items.size
        if (extra > 0)
            container.removeViews(items.size, extra)
    }

    private fun updateItems(
        previous: List<VideoParticipant>,
        new: List<VideoParticipant>
    ) {
        // Columns, rows and basis all depend on the count, so a size change re-lays every tile;
        // setItems assigns items before the posted sync runs. Participants that isSameAs reports
        // unchanged are skipped.
        if (previous.size != new.size) {
            requestLayout()
        } else new.forEachIndexed { index, item ->
            if (item.isSameAs(previous[index])) return@forEachIndexed
            val holder = container.getChildAt(index)?.tag as? StreamViewHolder
            if (holder == null) bindChildAt(index, item)
            else holder.bind(index, item, coloring)
        }
    }

    fun attach(container: FlexboxLayout) {
        this.container = container
        setColoring(context.resolveColoring())
    }

    val itemCount: Int get() = items.size

    fun clear() {
        container.removeAllViews()
        requestLayout()
    }

    fun requestLayout() {
        container.post {
            syncChildren()
        }
    }

    fun setColoring(value: Coloring) {
        if (value == coloring) return
        coloring = value
        requestLayout()
    }

    fun setItems(value: List<VideoParticipant>) {
        updateItems(items, value)
        items = value
    }
}
