/*
 * Wraps the platform rating callback to drop changes made by code.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** A rating bar that reports the ratings the user sets (not the ones set by code). */
class SwapRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs) {

    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Float)
    }

    fun setOnRatingBarClickedListener(listener: OnRatingChangeListener) {
        // Replaces any listener set earlier and passes on only changes where fromUser is true.
        setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) listener.onRatingChanged(rating) }
    }
}
