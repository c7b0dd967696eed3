/*
 * Returns a ColorFilter for a colour and blend mode through the compat factory, or null when the
 * running API level cannot express that mode.
 */
package colorfilters

import android.graphics.ColorFilter
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

typealias BlendMode = BlendModeCompat

/** Builds a colour filter that paints [color] with [mode] on any API level. */
object ColorFilterFactory {
    fun create(color: Int, mode: BlendMode): ColorFilter? =
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
}
