/*
 * Lets fragments set the toolbar title of their hosting screen.
 */
package com.dravono.apps.core.ui.base

/** A screen whose toolbar title its fragments set. */
interface ToolbarTitleOwner {
    fun updateTitle(title: String)
}
