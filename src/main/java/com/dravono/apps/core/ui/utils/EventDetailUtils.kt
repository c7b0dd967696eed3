/*
 * Display helpers for event details: HTML descriptions rendered in compact mode, and the timezone
 * toggle's label, e.g. true gives "Show in event timezone".
 */
package com.dravono.apps.core.ui.utils

import androidx.core.text.HtmlCompat

/** The description as shown: its HTML markup rendered. */
fun String.toDisplayText(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

/** The label of the button that switches between the event's and the device's timezone. */
object TimezoneLabels {
    fun label(isDeviceTimezone: Boolean): String =
        if (isDeviceTimezone) "Show in event timezone" else "Show in my timezone"
}
