package com.dravono.apps.core.ui.widget.exhibitor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An exhibitor's info in a small row. No caller drives it yet, so it is a plain container that inflates from a layout.
 */
class SmallExhibitorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
