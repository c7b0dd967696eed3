/*
 * Gives typed access to the inline player's mute and full-screen controls, each looked up once by
 * id. The full-screen control is held only as a View.
 */
package hu

import android.view.View
import android.widget.ImageButton
import com.dravono.apps.R
import databinding.requireView

/** Binding of layout video_simple_controls (mute and full screen of the inline player). */
class SimpleControlsBinding private constructor(val root: View) {
    val muteButton: ImageButton = requireView(root, R.id.muteButton)
    val fullScreenButton: View = requireView(root, R.id.fullScreenButton)

    companion object {
        fun bind(view: View) = SimpleControlsBinding(view)
    }
}
