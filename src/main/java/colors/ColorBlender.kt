/*
 * Delegates to ColorUtils.blendARGB, which interpolates each of the four ARGB channels separately.
 */
package colors

import androidx.core.graphics.ColorUtils

/** Mixes two colours: [ratio] is the share of the second one (0 gives the first, 1 the second). */
object ColorBlender {
    fun blend(color: Int, other: Int, ratio: Float): Int = ColorUtils.blendARGB(color, other, ratio)
}
