/*
 * Lists the ways an event can be attended; only the hybrid kind is defined.
 */
package com.dravono.apps.core.data.db.room.model.event

/** How an event is attended; a hybrid event stresses its timezone row. */
enum class EventType {
    HYBRID,
}
