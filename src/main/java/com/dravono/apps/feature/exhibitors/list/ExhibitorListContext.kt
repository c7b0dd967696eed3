/*
 * Serializable, so it can travel in intent extras and fragment arguments, as the list activity and
 * fragment use it.
 */
package com.dravono.apps.feature.exhibitors.list

import java.io.Serializable

/** Whose exhibitors a list shows: a community's or an event's. */
sealed class ExhibitorListContext : Serializable {
    data class Community(val id: String) : ExhibitorListContext()
    data class Event(val id: String) : ExhibitorListContext()
}
