/*
 * Moves each time to the given zone at the same instant, then writes it with the chosen
 * DateFormat's pattern in the default locale.
 */
package dates

import dateformat.DateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Writes dates in [zone]. */
class DateFormatter(private val zone: ZoneId) {
    fun format(dateTime: ZonedDateTime, format: DateFormat): String =
        dateTime.withZoneSameInstant(zone).format(DateTimeFormatter.ofPattern(format.pattern, Locale.getDefault()))
}
