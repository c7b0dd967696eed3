/*
 * Defaults are evaluated in declaration order, so an omitted iconColor takes the final textColor,
 * and textColor itself falls back to DEFAULT_TEXT rather than to any of the first three. DEFAULT
 * is built once, when the companion is first used.
 */
package app.ui.theme

import android.graphics.Color

/**
 * The event's colour set that screens, adapters and holders paint with. The last four default to
 * the first three, so a set built from primary, accent and background alone stays consistent.
 */
data class Coloring(
    val primaryColor: Int,
    val accentColor: Int,
    val backgroundColor: Int,
    val textColor: Int = DEFAULT_TEXT,
    val tintColor: Int = accentColor,
    val iconColor: Int = textColor,
    val buttonColor: Int = primaryColor,
) {
    companion object {
        private val DEFAULT_TEXT = Color.parseColor("#212121")

        /** Used until the screen hands a coloring in. */
        val DEFAULT = Coloring(
            primaryColor = Color.parseColor("#1565C0"),
            accentColor = Color.parseColor("#E65100"),
            backgroundColor = Color.WHITE,
        )
    }
}
