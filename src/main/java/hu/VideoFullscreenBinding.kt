/*
 * Exposes the full-screen player dialog's video container, a linear layout and its two included
 * control sets, each wrapped in its own binding. Every view is looked up when the binding is
 * built, so a missing id fails at inflation.
 */
package hu

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dravono.apps.R
import databinding.requireView

/** Binding of layout video_fullscreen (the full-screen player dialog). */
class VideoFullscreenBinding private constructor(val root: FrameLayout) {
    val videoContainer: FrameLayout = requireView(root, R.id.videoContainer)
    val linearLayout: View = requireView(root, R.id.linearLayout)
    val controlsLayoutIncluded = FullscreenControlsBinding.bind(requireView(root, R.id.controlsLayoutIncluded))
    val simpleControlsLayoutIncluded =
        FullscreenSimpleControlsBinding.bind(requireView(root, R.id.simpleControlsLayoutIncluded))

    companion object {
        // Inflated with no parent, so the root's XML layout params are dropped; the cast requires
        // a FrameLayout root.
        fun inflate(inflater: LayoutInflater) =
            VideoFullscreenBinding(inflater.inflate(R.layout.video_fullscreen, null, false) as FrameLayout)
    }
}
