package model

/** A chat message that invites to vote in a poll. */
data class PollMessage(val text: String, val status: MessageStatus)
