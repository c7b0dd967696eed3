/*
 * Person list row model with id matching and status copying.
 */
package com.dravono.apps.core.ui.model

/** A person as lists show them; status is the viewer's contact status with that person. */
data class PersonItemModel(
    val id: String,
    override val name: String,
    override val role: String?,
    override val imageUrl: String?,
    val eventId: String?,
    val status: String? = null,
) : SimplePersonProfile {
    fun matches(personId: String): Boolean = id == personId

    /**
     * copy keeps every other field, so equality then differs only by status.
     */
    fun withStatus(newStatus: String?): PersonItemModel = copy(status = newStatus)
}
