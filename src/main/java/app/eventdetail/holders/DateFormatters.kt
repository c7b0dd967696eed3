/*
 * Builds a DateFormatter in the event's zone or in the system default zone.
 */
package app.eventdetail.holders

import dates.DateFormatter
import items.TimezoneInfo
import java.time.ZoneId

/** Picks the zone the event's dates are written in: the device's, or the event's own. */
object DateFormatters {
    fun formatterFor(info: TimezoneInfo): DateFormatter {
        // Null when the timezone is null or isDeviceTimezone is true; ZoneId.of throws on an
        // unknown id.
        val zone = info.timezone?.takeUnless { info.isDeviceTimezone() }?.let { ZoneId.of(it) }
        return DateFormatter(zone ?: ZoneId.systemDefault())
    }
}

fun dateFormatters(): DateFormatters = DateFormatters
