/*
 * Gives typed access to the full-screen player's mute and close buttons, each looked up once by id
 * through requireView when bind wraps the root.
 */
package hu

import android.view.View
import android.widget.ImageButton
import com.dravono.apps.R
import databinding.requireView

/** Binding of layout video_fullscreen_simple_controls (mute and close of the full-screen player). */
class FullscreenSimpleControlsBinding private constructor(val root: View) {
    val muteButton: ImageButton = requireView(root, R.id.muteButton)
    val closeButton: ImageButton = requireView(root, R.id.closeButton)

    companion object {
        fun bind(view: View) = FullscreenSimpleControlsBinding(view)
    }
}
