/*
 * Duration text built from localized hour and minute units, plus a helper for a parent's inflater.
 */
package com.dravono.apps.core.ui.utils

import com.dravono.apps.core.common.StringResourceProvider
import java.time.Duration
import sessions.R

/** Writes a duration as hours and minutes, e.g. "1 h 30 min", or "45 min" under an hour. */
class DurationFormatter(private val strings: StringResourceProvider) {
    fun format(duration: Duration): String {
        val hours = duration.toHours()
        val minutes = duration.minusHours(hours).toMinutes()
        val h = strings.getString(R.string.duration_hours)
        val m = strings.getString(R.string.duration_minutes)
        // Leftover seconds are dropped, so 59 seconds gives minutes alone ("0 min") and exactly
        // two hours gives hours alone ("2 h").
        return when {
            hours == 0L -> "$minutes $m"
            minutes == 0L -> "$hours $h"
            else -> "$hours $h $minutes $m"
        }
    }
}

/** The layout inflater of [parent]'s context. */
fun inflater(parent: android.view.ViewGroup): android.view.LayoutInflater = android.view.LayoutInflater.from(parent.context)
