package hu

import android.view.View
import android.widget.ImageButton
import com.dravono.apps.R

/** Binding of layout video_simple_controls (mute and full screen of the inline player). */
class SimpleControlsBinding private constructor(val root: View) {
    val muteButton: ImageButton = root.findViewById(R.id.muteButton)!!
    val fullScreenButton: View = root.findViewById(R.id.fullScreenButton)!!

    companion object {
        fun bind(view: View) = SimpleControlsBinding(view)
    }
}
