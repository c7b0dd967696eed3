package com.dravono.apps.core.ui.adapter.person

/**
 * Category of person profile.
 */
enum class PersonCategory {
    /**
     * Reordering entries changes their ordinal values.
     */
    ATTENDEES,
    SPEAKERS,
}
