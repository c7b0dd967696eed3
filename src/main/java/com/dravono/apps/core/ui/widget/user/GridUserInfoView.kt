/*
 * Builds its three child views in code, stacks them vertically and centres them. It hands them to
 * a UserDataRenderer that callers reach through userDataRenderer.
 */
package com.dravono.apps.core.ui.widget.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A person's info in a grid cell: photo, name and role, filled by [userDataRenderer].
 */
class GridUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val photo = ImageView(context)
    private val name = TextView(context)
    private val role = TextView(context)

    /**
     * Created before init adds the views to the layout, since Kotlin runs initializers in
     * declaration order. The renderer gets these same view instances.
     */
    val userDataRenderer = UserDataRenderer(photo, name, role)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The photo is a 64 dp square, 192 px at density 3.
        val size = (64 * resources.displayMetrics.density).toInt()
        addView(photo, LayoutParams(size, size))
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(role, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
