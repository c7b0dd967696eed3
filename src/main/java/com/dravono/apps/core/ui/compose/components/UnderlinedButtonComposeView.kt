/*
 * Measures and draws a single line of underlined text with an Android Paint; setting buttonText
 * recomposes it.
 */
package com.dravono.apps.core.ui.compose.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/**
 * A compose-backed text button: [buttonText] drawn underlined. Clicks go to the view's own click
 * listener.
 */
class UnderlinedButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    val buttonText = mutableStateOf("")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isUnderlineText = true
        // Converts the size from sp to pixels, e.g. 14 sp at a scaled density of 2 gives 28 px.
        textSize = TEXT_SIZE_SP * resources.displayMetrics.scaledDensity
    }

    @Composable
    override fun Content() {
        val text = buttonText.value
        Layout(
            content = {},
            modifier = Modifier.drawBehind {
                // Ascent is negative, so a baseline at -ascent puts the top of the text at y = 0.
                drawIntoCanvas { it.nativeCanvas.drawText(text, 0f, -paint.ascent(), paint) }
            },
        ) { _, constraints ->
            val width = constraints.constrainWidth(paint.measureText(text).toInt())
            // Height spans ascent to descent, e.g. -26 and 7 give 33 px, and is then clamped to
            // the constraints like the width.
            val height = constraints.constrainHeight((paint.descent() - paint.ascent()).toInt())
            layout(width, height) {}
        }
    }

    private companion object {
        const val TEXT_SIZE_SP = 14
    }
}
