package hu

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout video_fullscreen_controls (full controls of the full-screen player). */
class FullscreenControlsBinding private constructor(val root: View) {
    val playPauseButton: ImageButton = root.findViewById(R.id.playPauseButton)!!
    val seekBar: SeekBar = root.findViewById(R.id.seekBar)!!
    val timeElapsedText: TextView = root.findViewById(R.id.timeElapsedText)!!
    val liveText: TextView = root.findViewById(R.id.liveText)!!
    val closeButton: ImageButton = root.findViewById(R.id.closeButton)!!

    companion object {
        fun bind(view: View) = FullscreenControlsBinding(view)
    }
}
