/*
 * Compose-backed view whose Content emits nothing; placed in a layout, it draws nothing.
 */
package com.dravono.apps.core.ui.compose.components.lottie

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * The compose-backed error animation of a list. No caller drives it yet, so its content is empty.
 */
class LottieErrorComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    @Composable
    override fun Content() {
    }
}
