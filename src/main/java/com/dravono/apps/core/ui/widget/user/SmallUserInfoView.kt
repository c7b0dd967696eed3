/*
 * Builds a vertical pair of text views in code and fills them through show, the only way to set
 * their text and colour.
 */
package com.dravono.apps.core.ui.widget.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A person's info in a small row: the name and, when there is one, the role below it.
 */
class SmallUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val name = TextView(context)
    private val role = TextView(context)

    init {
        orientation = VERTICAL
        addView(name)
        addView(role)
    }

    fun show(name: CharSequence, role: CharSequence?, textColor: Int) {
        this.name.text = name
        this.role.text = role
        // A null or empty role hides its line, leaving only the name.
        this.role.visibility = if (role.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.name.setTextColor(textColor)
        // Both lines share the one colour.
        this.role.setTextColor(textColor)
    }
}
