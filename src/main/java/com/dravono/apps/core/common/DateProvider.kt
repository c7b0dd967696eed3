/*
 * Supplies the zone and the current time. zonedNow goes through the open now, so overriding now
 * changes both.
 */
package com.dravono.apps.core.common

import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

/** The clock the app reads; tests hand in a subclass with a fixed time. */
open class DateProvider @Inject constructor() {
    open fun zoneId(): ZoneId = ZoneId.systemDefault()
    open fun now(): ZonedDateTime = ZonedDateTime.now(zoneId())
    fun zonedNow(): ZonedDateTime = now()
}
