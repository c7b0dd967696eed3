/*
 * Sets a toolbar's subtitle and its text colour in one call.
 */
package com.dravono.apps.core.ui.utils

import androidx.appcompat.widget.Toolbar

object ToolbarUtils {

    /** Shows [subtitle] under the toolbar title in [color]. */
    fun setSubtitle(toolbar: Toolbar, subtitle: CharSequence, color: Int) {
        toolbar.subtitle = subtitle
        toolbar.setSubtitleTextColor(color)
    }
}
