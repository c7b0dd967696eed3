/*
 * Wraps the inline player's controls: play/pause, the seek bar, elapsed time, the live label and
 * the full-screen control. Each is looked up once by id through requireView. The full-screen
 * control is typed only as View, so any view type in the layout fits.
 */
package hu

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.dravono.apps.R
import databinding.requireView

/** Binding of layout video_controls (full controls of the inline player). */
class VideoControlsBinding private constructor(val root: View) {
    val playPauseButton: ImageButton = requireView(root, R.id.playPauseButton)
    val seekBar: SeekBar = requireView(root, R.id.seekBar)
    val timeElapsedText: TextView = requireView(root, R.id.timeElapsedText)
    val liveText: TextView = requireView(root, R.id.liveText)
    val fullScreenButton: View = requireView(root, R.id.fullScreenButton)

    companion object {
        fun bind(view: View) = VideoControlsBinding(view)
    }
}
