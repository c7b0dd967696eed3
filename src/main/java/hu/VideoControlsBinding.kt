package hu

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.dravono.apps.R

/** Binding of layout video_controls (full controls of the inline player). */
class VideoControlsBinding private constructor(val root: View) {
    val playPauseButton: ImageButton = root.findViewById(R.id.playPauseButton)!!
    val seekBar: SeekBar = root.findViewById(R.id.seekBar)!!
    val timeElapsedText: TextView = root.findViewById(R.id.timeElapsedText)!!
    val liveText: TextView = root.findViewById(R.id.liveText)!!
    val fullScreenButton: View = root.findViewById(R.id.fullScreenButton)!!

    companion object {
        fun bind(view: View) = VideoControlsBinding(view)
    }
}
