/*
 * Success always holds a text; Failure's text may be null.
 */
package app.text

/**
 * The outcome of producing a text: the text, or a failure that may carry a message.
 */
sealed class TextResult {
    data class Success(val text: String) : TextResult()

    data class Failure(val text: String?) : TextResult()
}
