/*
 * Treats the user as a guest whenever the backend has no current user id.
 */
package com.dravono.apps.core.data

import com.dravono.backend.Backend
import javax.inject.Inject

/** The signed-in user's session with the backend. */
class SessionManager @Inject constructor(private val backend: Backend) {
    fun isInGuestMode(): Boolean = backend.currentUserId == null
}
