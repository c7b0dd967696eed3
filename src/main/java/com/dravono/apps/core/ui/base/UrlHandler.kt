/*
 * Lets a screen or view open some URLs itself, reporting success.
 */
package com.dravono.apps.core.ui.base

/** A screen or view that can open some URLs itself; returns true when it did. */
interface UrlHandler {
    fun handleUrl(url: String): Boolean
}
