package hu

import android.view.View
import android.widget.ImageButton
import com.dravono.apps.R

/** Binding of layout video_fullscreen_simple_controls (mute and close of the full-screen player). */
class FullscreenSimpleControlsBinding private constructor(val root: View) {
    val muteButton: ImageButton = root.findViewById(R.id.muteButton)!!
    val closeButton: ImageButton = root.findViewById(R.id.closeButton)!!

    companion object {
        fun bind(view: View) = FullscreenSimpleControlsBinding(view)
    }
}
