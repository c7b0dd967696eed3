/*
 * A text view with one method that restyles its current typeface.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose style (bold, italic...) is swapped without changing its typeface family.
 */
class SwapTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** [style] is a Typeface style constant such as Typeface.BOLD. */
    fun setTextStyle(style: Int) {
        // For example, Typeface.ITALIC on a serif text gives serif italic.
        setTypeface(typeface, style)
    }
}
