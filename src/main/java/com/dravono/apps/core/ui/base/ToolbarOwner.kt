/*
 * Lets a screen part expose the toolbar it shows.
 */
package com.dravono.apps.core.ui.base

import androidx.appcompat.widget.Toolbar

/** A screen part that owns the toolbar shown with it. */
interface ToolbarOwner {
    val toolbar: Toolbar
}
