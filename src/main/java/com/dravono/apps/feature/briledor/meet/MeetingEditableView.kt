package com.dravono.apps.feature.briledor.meet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * An editable meeting field of the BrileDor calendar. No caller drives it yet, so it is a plain container that inflates from a layout.
 */
class MeetingEditableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
