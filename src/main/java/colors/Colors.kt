package colors

import android.graphics.Color

/** [color] with its alpha set to [alpha] percent (0-100). */
fun alpha(color: Int, alpha: Int): Int =
    Color.argb(alpha * 255 / 100, Color.red(color), Color.green(color), Color.blue(color))
