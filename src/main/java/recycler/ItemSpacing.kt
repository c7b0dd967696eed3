/*
 * Converts the four dp values to pixels once, at construction, with the context's display density.
 * Every item gets these offsets, and in a right-to-left layout start and end swap sides.
 */
package recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Adds the same spacing, given in dp, around every item.
 */
class ItemSpacing(
    context: Context,
    startDp: Float = 0f,
    endDp: Float = 0f,
    topDp: Float = 0f,
    bottomDp: Float = 0f,
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val start = px(startDp)
    private val end = px(endDp)
    private val top = px(topDp)
    private val bottom = px(bottomDp)

    /**
     * Rounds to the nearest pixel: at density 2.75, 8 dp gives 22 px and 3 dp gives 8.25, rounded
     * to 8.
     */
    private fun px(dp: Float) = (dp * density).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Rect.set takes left, top, right, bottom, so in RTL the end spacing goes on the left and
        // the start spacing on the right.
        outRect.set(if (rtl) end else start, top, if (rtl) start else end, bottom)
    }
}
