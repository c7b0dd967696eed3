/*
 * iconFor ignores the ticket string and always returns the same drawable.
 */
package tickets

import sessions.R

/** The icon of a ticket button. */
object TicketIcons {
    fun iconFor(ticket: String): Int = R.drawable.ic_ticket
}
