/*
 * Common contract of screen states that can hold an error message.
 */
package com.dravono.apps.core.ui.base

/**
 * A screen state that may carry a message for the last error.
 */
interface ViewStateWithError {
    val errorMessage: String?
}
