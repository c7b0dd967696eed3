/*
 * Builds a new DateTimeFormatter from the pattern in the default locale on every call;
 * createFormatter returns a fresh instance.
 */
package fields

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Writes a field's date with a java.time pattern. */
class FieldDateFormatter {
    fun format(date: ZonedDateTime, pattern: String): CharSequence =
        DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(date)
}

fun createFormatter(): FieldDateFormatter = FieldDateFormatter()
