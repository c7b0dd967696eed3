/*
 * Extension functions that return a TextResult's text when it is the requested variant, and null
 * otherwise.
 */
package app.text

fun TextResult.extractSuccessText(): String? {
    return when (this) {
        is TextResult.Success -> text
        is TextResult.Failure -> null
    }
}

fun TextResult.extractFailureText(): String? {
    return when (this) {
        is TextResult.Success -> null
        is TextResult.Failure -> text
    }
}
