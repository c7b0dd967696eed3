package app.video

import android.os.Handler
import android.view.View

/**
 * Fades out a view after [SHOW_DURATION].
 *
 * @param view a view to auto hide (eg playback controller container).
 */
class AutoHider(
    private val view: View
) {

    companion object {

        /** Time in ms for controls to show up in ms. */
        private const val SHOW_DURATION = 3000L

        /** Duration of a fade out animation. */
        private const val FADE_OUT_DURATION = 300L
    }

    /**
     * Handler() binds to the looper of the thread creating this object.
     */
    private val handler: Handler = Handler()

    private val hideRunnable: Runnable = Runnable {
        view.visibility = View.GONE
    }

    /**
     * Shows `view` for [SHOW_DURATION] ms, then fades it out and hides it.
     */
    fun show() {
        // Drops a pending hide so repeated calls restart the timer.
        handler.removeCallbacksAndMessages(null)
        with(view) {
            visibility = View.VISIBLE
            alpha = 1f
        }
        view
            .animate()
            .alpha(0f)
            .setDuration(FADE_OUT_DURATION)
            .setStartDelay(SHOW_DURATION)
        // Hides after 3000 + 300 = 3300 ms, once the fade has finished.
        handler.postDelayed(hideRunnable, SHOW_DURATION + FADE_OUT_DURATION)
    }
}
