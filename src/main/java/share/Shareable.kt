/*
 * Reduces a shareable item to the one string to send. The nested whens cover every subclass, so
 * adding a subclass breaks compilation until it is handled.
 */
package share

import javax.inject.Inject

/** What can be shared of a session: its share info (a link) or its web page. */
sealed class ShareableContent {
    data class Info(val shareInfo: String?) : ShareableContent()
    data class Link(val url: String) : ShareableContent()
}

/** An item to share. */
sealed class ShareableItem {
    data class Session(val content: ShareableContent, val sessionId: String) : ShareableItem()
}

/** Turns a shareable item into the link to send. */
class ShareableContentConverter @Inject constructor() {
    fun convert(item: ShareableItem): String = when (item) {
        is ShareableItem.Session -> when (val content = item.content) {
            is ShareableContent.Info -> content.shareInfo ?: "dravono://session/${item.sessionId}"
            is ShareableContent.Link -> content.url
        }
    }
}
