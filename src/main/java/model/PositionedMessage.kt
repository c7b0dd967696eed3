package model

/** Where a separator row sits: with space above and/or below it. */
data class MessagePosition(val isTopSpaced: Boolean, val isBottomSpaced: Boolean)

/** A separator row in a chat (e.g. a day), with its [position]. */
data class PositionedMessage(val text: String, val position: MessagePosition)
