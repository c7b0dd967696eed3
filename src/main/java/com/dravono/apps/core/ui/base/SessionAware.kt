/*
 * Callback a screen implements to learn of session revocation.
 */
package com.dravono.apps.core.ui.base

/**
 * A screen that is told when the user's session has been revoked.
 */
interface SessionAware {
    fun onSessionRevoked(isSessionRevoked: Boolean)
}
