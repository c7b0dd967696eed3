package com.dravono.apps.core.ui.widget.user

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A person's info in a small row. No caller drives it yet, so it is a plain container that inflates from a layout.
 */
class SmallUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
