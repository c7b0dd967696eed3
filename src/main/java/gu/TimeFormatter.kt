/*
 * Writes an elapsed and a total time as clock text.
 */
package gu

/** Formats an elapsed and a total time in seconds, e.g. "0:30 / 2:00". */
class TimeFormatter {
    fun format(current: Int, total: Int): String = "${clock(current)} / ${clock(total)}"

    private fun clock(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        // Negative seconds count as 0, and an hour part appears from 3600 up: 3725 gives "1:02:05"
        // and 90 gives "1:30".
        return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
    }
}
