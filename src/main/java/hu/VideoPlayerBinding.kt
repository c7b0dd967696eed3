/*
 * Gives typed access to the views of the video_player layout, whose root must be a FrameLayout.
 * inflate never attaches while inflating, so the parent's layout params still apply, and then adds
 * the view itself only when asked and a parent exists. The private constructor looks up every view
 * at once.
 */
package hu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.dravono.apps.R
import com.dravono.apps.core.ui.widget.DravonoLoader
import databinding.requireView

/** Binding of layout video_player (the inline embed player). */
class VideoPlayerBinding private constructor(val root: FrameLayout) {
    val webView: WebView = requireView(root, R.id.webView)
    val playerThumbnail: ImageView = requireView(root, R.id.playerThumbnail)
    val linearLayout: View = requireView(root, R.id.linearLayout)
    val playButton: ImageButton = requireView(root, R.id.playButton)
    val loader: DravonoLoader = requireView(root, R.id.loader)
    /**
     * controls and simpleControls wrap included layouts, each bound through its own binding on the
     * view found here.
     */
    val controls = VideoControlsBinding.bind(requireView(root, R.id.controls))
    val simpleControls = SimpleControlsBinding.bind(requireView(root, R.id.simpleControls))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoPlayerBinding {
            val view = inflater.inflate(R.layout.video_player, parent, false)
            if (attachToParent) parent?.addView(view)
            return VideoPlayerBinding(view as FrameLayout)
        }
    }
}
