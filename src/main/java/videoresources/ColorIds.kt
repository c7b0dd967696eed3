/*
 * Colour resource ids for the video player's live states and its status bar.
 */
package videoresources

import com.dravono.apps.R

/** Colours of the video player. */
object ColorIds {
    const val LIVE_ACTIVE = R.color.video_live_active
    const val LIVE_INACTIVE = R.color.video_live_inactive
    const val statusBar = R.color.video_status_bar
}
