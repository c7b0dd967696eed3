package com.dravono.apps.core.ui.compose.components.timeprogress

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The progress bar between a start and an end time. No caller drives it yet, so it is a plain container that inflates from a layout.
 */
class TimeProgressBarCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
