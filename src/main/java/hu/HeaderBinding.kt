package hu

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dravono.apps.R

/** Binding of layout video_fullscreen (the full-screen player dialog). */
class HeaderBinding private constructor(val root: FrameLayout) {
    val videoContainer: FrameLayout = root.findViewById(R.id.videoContainer)!!
    val linearLayout: View = root.findViewById(R.id.linearLayout)!!
    val controlsLayoutIncluded = FullscreenControlsBinding.bind(root.findViewById(R.id.controlsLayoutIncluded)!!)
    val simpleControlsLayoutIncluded =
        FullscreenSimpleControlsBinding.bind(root.findViewById(R.id.simpleControlsLayoutIncluded)!!)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            HeaderBinding(inflater.inflate(R.layout.video_fullscreen, null, false) as FrameLayout)
    }
}
