package app.video

import videoresources.ColorIds
import videoresources.ImagePlaceholders

/** Provides icons for video controls. */
internal object VideoIcons {

    /** Colour of a "live" button. */
    fun liveIcon(liveActive: Boolean) = if (liveActive) ColorIds.LIVE_ACTIVE else ColorIds.LIVE_INACTIVE

    /** Icon for a "play" state of a button played video. */
    fun playIcon(isPlaying: Boolean) = if (isPlaying) ImagePlaceholders.PAUSE else ImagePlaceholders.PLAY

    /** Icon for a "mute" state of a button on played video. */
    fun muteIcon(isMute: Boolean) = if (isMute) ImagePlaceholders.MUTE else ImagePlaceholders.UNMUTE

  
}
