/*
 * Object wrappers that pass straight to the tint and colorize extensions, for callers wanting
 * plain methods.
 */
package com.dravono.apps.core.ui.utils

import android.view.View
import android.widget.RatingBar
import app.ui.theme.Coloring

/** Callable forms of the coloring helpers. */
object ColoringUtils {

    fun tint(view: View, color: Int) = view.tint(color)

    fun applyTo(ratingBar: RatingBar, coloring: Coloring) = ratingBar.colorize(coloring)
}
