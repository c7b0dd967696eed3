/*
 * Names a session bookmark's saved and not-saved states, with a helper that tests for saved.
 */
package com.dravono.apps.core.data.model

/** The viewer's bookmark of a session. */
class SessionBookmark {
    enum class State { SAVED, NOT_SAVED }
}

fun SessionBookmark.State.isSaved(): Boolean = this == SessionBookmark.State.SAVED
