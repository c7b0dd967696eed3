/*
 * Receives each new VideoState; VideoGridFragment implements it to refresh its grid.
 */
package videocall

import com.dravono.apps.feature.chat.video.VideoState

interface VideoStateListener {
    fun onVideoStateChanged(state: VideoState)
}
