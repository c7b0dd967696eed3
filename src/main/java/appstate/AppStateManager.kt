/*
 * Reads the backend's current user id on every call; a null id means signed out.
 */
package appstate

import com.dravono.backend.Backend
import javax.inject.Inject

/** Whether someone is signed in. */
class AppStateManager @Inject constructor(private val backend: Backend) {
    fun isLoggedIn(): Boolean = backend.currentUserId != null

    fun userId(): String? = backend.currentUserId
}
