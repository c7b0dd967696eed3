package update

import java.time.ZonedDateTime

/** New dates of a session, sent while it is watched. */
data class SessionDatesUpdate(val sessionId: String, val startsAt: ZonedDateTime?, val endsAt: ZonedDateTime?)

/** New opening dates of a roundtable. */
data class RoundtableDatesUpdate(val roundTableId: String, val availableAt: ZonedDateTime?, val availableUntil: ZonedDateTime?)

/** New dates of a video stream. */
data class VideoStreamDatesUpdate(val streamId: String, val startsAt: ZonedDateTime?, val endsAt: ZonedDateTime?)
