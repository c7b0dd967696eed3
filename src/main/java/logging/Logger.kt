/*
 * Sends debug messages to Timber, which drops them unless a tree is planted.
 */
package logging

import timber.log.Timber

/** The app's debug log; hands each message on to Timber. */
object Logger {

    fun log(message: String) {
        Timber.d(message)
    }
}
