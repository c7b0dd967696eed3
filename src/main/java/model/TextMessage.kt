package model

/** Whether a chat message came from someone else or was sent by the user. */
data class MessageStatus(val isIncoming: Boolean)

/** A chat text message. */
open class TextMessage(val text: String, val status: MessageStatus)
