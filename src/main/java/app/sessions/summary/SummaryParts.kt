/*
 * Small helpers for the summary row: BookmarkIcons returns the two ids it was given, and each call
 * to formatters() or dateFormatter() builds a new instance.
 */
package app.sessions.summary

import dateformat.DateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The two images of a bookmark button: checked and unchecked. */
class BookmarkIcons(private val active: Int, private val inactive: Int) {
    fun active(): Int = active
    fun inactive(): Int = inactive
}

/** The formatters the summary row writes its dates with. */
class Formatters {
    fun dateFormatter(): DateFormatter = DateFormatter()
}

/** Writes a date in one of the app's date formats. */
class DateFormatter {
    /**
     * Builds a formatter from the pattern in the default locale on every call; an invalid pattern
     * throws IllegalArgumentException.
     */
    fun format(date: ZonedDateTime, format: DateFormat): String =
        DateTimeFormatter.ofPattern(format.pattern, Locale.getDefault()).format(date)
}

fun formatters(): Formatters = Formatters()
