/*
 * Drawable resource ids used by the video player: the play, pause, mute and unmute controls, a
 * thumbnail placeholder and a close icon.
 */
package videoresources

import com.dravono.apps.R

/** Drawables of the video player. */
object ImagePlaceholders {
    const val PLAY = R.drawable.video_play
    const val PAUSE = R.drawable.video_pause
    const val MUTE = R.drawable.video_mute
    const val UNMUTE = R.drawable.video_unmute
    const val thumbnailPlaceholder = R.drawable.video_thumbnail_placeholder
    const val closeIcon = R.drawable.video_close
}
