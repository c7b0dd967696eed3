/*
 * Every change of state or colour goes through refresh, which repaints one shared GradientDrawable
 * background and the text colour. The chip therefore always matches the current fields. A tap runs
 * toggle and then calls the listener with the new state.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tag chip that the user checks and unchecks by tapping it. Unchecked it is outlined in its
 * color; checked it is filled with its checked color. Only taps are reported to the listener,
 * not [setChecked] calls.
 */
class CheckableTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs), Checkable {

    private var checked = false
    private var color = Color.DKGRAY
    private var checkedColor = Color.DKGRAY
    private var listener: ((Boolean) -> Unit)? = null
    /**
     * The view's background; refresh changes its fill and stroke in place. Its corners are 16 dp.
     */
    private val shape = GradientDrawable().apply {
        cornerRadius = 16 * resources.displayMetrics.density
    }

    init {
        gravity = Gravity.CENTER
        val padding = (8 * resources.displayMetrics.density).toInt()
        // Horizontal padding is twice the vertical: at density 2 that is 32 px at the sides and 16
        // px at top and bottom.
        setPadding(2 * padding, padding, 2 * padding, padding)
        background = shape
        isClickable = true
        setOnClickListener {
            toggle()
            listener?.invoke(checked)
        }
        refresh()
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun setColor(color: Int) {
        this.color = color
        refresh()
    }

    fun setCheckedColor(color: Int) {
        checkedColor = color
        refresh()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        setChecked(!checked)
    }

    private fun refresh() {
        // A 1 dp stroke, kept at least 1 px: at density 0.75, toInt gives 0, which is raised to 1.
        val stroke = (1 * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        if (checked) {
            shape.setColor(checkedColor)
            // The stroke matches the fill, so a checked chip is one solid colour with white text.
            shape.setStroke(stroke, checkedColor)
            setTextColor(Color.WHITE)
        } else {
            shape.setColor(Color.TRANSPARENT)
            shape.setStroke(stroke, color)
            setTextColor(color)
        }
    }
}
