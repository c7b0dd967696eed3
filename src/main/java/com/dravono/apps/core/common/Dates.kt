package com.dravono.apps.core.common

import java.time.ZonedDateTime

/** Whether both times fall on the same calendar day, in the first one's zone. */
fun isSameDay(a: ZonedDateTime, b: ZonedDateTime): Boolean =
    a.toLocalDate() == b.withZoneSameInstant(a.zone).toLocalDate()
