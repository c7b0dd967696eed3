package model

/** A chat message that starts a thread: [replyCount] replies, [isHighlighted] when it needs attention. */
class ReplyMessage(
    text: String,
    status: MessageStatus,
    val replyCount: Int,
    val isHighlighted: Boolean,
) : TextMessage(text, status)
