package com.dravono.apps.core.ui.model

/** A person as lists show them; status is the viewer's contact status with that person. */
data class PersonItemModel(
    val id: String,
    val name: String,
    val role: String?,
    val imageUrl: String?,
    val eventId: String?,
    val status: String? = null,
) {
    fun matches(personId: String): Boolean = id == personId

    fun withStatus(newStatus: String?): PersonItemModel = copy(status = newStatus)
}
