/*
 * Measures the time against the current clock at minute resolution, so spans under a minute count
 * as zero minutes.
 */
package datetime

import android.text.format.DateUtils
import java.time.ZonedDateTime

/** Writes how long ago a time was, in minutes or more ("5 minutes ago"). */
class DateTimeAgoFormatter {
    fun format(time: ZonedDateTime): CharSequence = DateUtils.getRelativeTimeSpanString(
        time.toInstant().toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
    )
}
