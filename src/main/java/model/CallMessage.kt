package model

import java.time.ZonedDateTime

/** A video call. */
data class Call(val name: String)

/** A chat message announcing [call], sent at [date]; [isEnded] once the call is over. */
data class CallMessage(val call: Call, val date: ZonedDateTime, val isEnded: Boolean)
