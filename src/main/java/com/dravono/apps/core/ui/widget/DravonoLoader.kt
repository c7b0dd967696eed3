/*
 * A ProgressBar fixed to indeterminate mode whose spinner tint is set from a Coloring.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import app.ui.theme.Coloring

/**
 * The app's indeterminate loading indicator.
 */
class DravonoLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    /** The loader spins in the coloring's accent colour. */
    fun applyColoring(coloring: Coloring) {
        // One colour for every state, replacing any indeterminate tint set before.
        indeterminateTintList = ColorStateList.valueOf(coloring.accentColor)
    }
}
