/*
 * For example, a limit of 50 with 12 attendees gives Known(38, 50). A null count counts as 0, and
 * a count above the limit gives a negative left.
 */
package schedule

import javax.inject.Inject

/** Seats left from the limit and the count of attendees; no limit gives Unknown. */
class SeatsInfoGenerator @Inject constructor() {
    fun generate(maxAttendees: Int?, attendeesCount: Int?): SeatsInfo =
        if (maxAttendees == null || maxAttendees <= 0) {
            SeatsInfo.Unknown
        } else {
            SeatsInfo.Known(maxAttendees - (attendeesCount ?: 0), maxAttendees)
        }
}
