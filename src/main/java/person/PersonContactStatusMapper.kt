/*
 * Kotlin's lowercase() ignores the device locale, so "ACCEPTED" becomes "accepted" on every
 * device.
 */
package person

/** Maps a contact status from a status change to the one a person row shows. */
object PersonContactStatusMapper {
    fun map(status: String): String = status.lowercase()
}
