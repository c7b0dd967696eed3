/*
 * Every method gets the button and its state flag, so one listener can serve several buttons.
 */
package spark

import android.widget.ImageView

/**
 * Hears a [com.dravono.apps.core.ui.utils.SparkButton]: [onEvent] when a tap changed its checked
 * state, then the start and end of the animation that follows.
 */
interface SparkButtonListener {
    fun onEvent(button: ImageView, buttonState: Boolean)

    fun onEventAnimationStart(button: ImageView, buttonState: Boolean)

    fun onEventAnimationEnd(button: ImageView, buttonState: Boolean)
}
