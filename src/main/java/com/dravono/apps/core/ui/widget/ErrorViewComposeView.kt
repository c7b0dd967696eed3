/*
 * Hosts Compose UI inside a view layout; Content is what AbstractComposeView composes once the
 * view is attached to a window.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * The compose-backed error view. No caller drives it yet, so its content is empty.
 */
class ErrorViewComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    @Composable
    override fun Content() {
    }
}
