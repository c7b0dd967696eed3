package com.dravono.apps.core.data.model

/** An event as the app keeps it in memory. */
data class Event(val id: String, val name: String, val isAttending: Boolean)
