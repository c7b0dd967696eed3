/*
 * Wraps the full-screen player's controls, so callers reach play/pause, the seek bar, elapsed
 * time, the live label and the close button as typed fields. Each one is looked up once by id
 * through requireView when bind wraps the root.
 */
package hu

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.dravono.apps.R
import databinding.requireView

/** Binding of layout video_fullscreen_controls (full controls of the full-screen player). */
class FullscreenControlsBinding private constructor(val root: View) {
    val playPauseButton: ImageButton = requireView(root, R.id.playPauseButton)
    val seekBar: SeekBar = requireView(root, R.id.seekBar)
    val timeElapsedText: TextView = requireView(root, R.id.timeElapsedText)
    val liveText: TextView = requireView(root, R.id.liveText)
    val closeButton: ImageButton = requireView(root, R.id.closeButton)

    companion object {
        fun bind(view: View) = FullscreenControlsBinding(view)
    }
}
