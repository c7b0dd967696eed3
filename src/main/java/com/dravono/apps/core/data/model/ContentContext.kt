/*
 * Marks content as belonging to a community or to an event by id, and is Serializable so it can
 * travel in a Bundle.
 */
package com.dravono.apps.core.data.model

import java.io.Serializable

/** Where a piece of content lives: in a community or in an event. */
sealed class ContentContext : Serializable {

    data class Community(val id: String) : ContentContext()

    data class Event(val id: String) : ContentContext()
}
