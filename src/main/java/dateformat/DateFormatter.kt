/*
 * Builds a formatter once from a pattern, then writes any ZonedDateTime with it in the default
 * locale.
 */
package dateformat

import android.content.Context
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Writes dates with a java.time pattern in which "T" stands for the device's time of day. */
class DateFormatter private constructor(private val formatter: DateTimeFormatter) {

    fun format(date: ZonedDateTime): String = formatter.format(date)

    companion object {
        fun getFormatter(context: Context, pattern: String): DateFormatter {
            // Every letter T in the pattern, quoted text included, becomes the device's clock
            // form, so "EEEE T" turns into "EEEE h:mm a" on a 12-hour device.
            val time = if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
            return DateFormatter(DateTimeFormatter.ofPattern(pattern.replace("T", time), Locale.getDefault()))
        }
    }
}
