/*
 * A click listener set in init flips expanded and swaps maxLines. The two colour fields are
 * rebuilt into one pressed-aware state list by refreshColors.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown collapsed to a few lines; a tap expands it to its full length and a second tap
 * collapses it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var expanded = false
    /**
     * Kotlin runs these after the superclass constructor, so they capture the colour already set
     * from XML.
     */
    private var textColor = currentTextColor
    private var pressedColor = currentTextColor

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener {
            expanded = !expanded
            // Int.MAX_VALUE lifts the line limit; collapsing goes back to three lines.
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    /** The text color while the text is pressed. */
    fun setSeeMorePressedColor(color: Int) {
        pressedColor = color
        refreshColors()
    }

    fun applyColors(textColor: Int, accentColor: Int) {
        this.textColor = textColor
        setLinkTextColor(accentColor)
        refreshColors()
    }

    private fun refreshColors() {
        // The pressed entry comes first because a state list uses its first match; the empty set
        // matches every other state.
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(pressedColor, textColor),
            )
        )
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
