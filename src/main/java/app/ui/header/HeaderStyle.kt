/*
 * Maps each header style to the text appearance applied once when a header row is created.
 */
package app.ui.header

import com.google.android.material.R

/** How a list section header is written. */
enum class HeaderStyle(val textAppearance: Int) {
    REGULAR(R.style.TextAppearance_MaterialComponents_Subtitle1),
}
