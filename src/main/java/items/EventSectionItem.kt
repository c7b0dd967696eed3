/*
 * Holds the data of an event's info card: a required start date, an optional end date, and a
 * TimezoneInfo telling which timezone the dates follow, with its device flag read through
 * isDeviceTimezone().
 */
package items

import com.dravono.apps.core.data.db.room.model.event.EventType
import java.time.ZonedDateTime

/** The event's info card: when it runs, where it is set in time, its title and description. */
data class EventSectionItem(
    val timezoneInfo: TimezoneInfo,
    val title: String?,
    val description: String?,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
)

/** The event's timezone and whether dates are shown in the device's timezone instead. */
data class TimezoneInfo(
    val timezone: String?,
    val type: EventType?,
    private val deviceTimezone: Boolean,
) {
    fun isDeviceTimezone(): Boolean = deviceTimezone
}
