/*
 * Holds the style resource id that video dialogs use as their window animation.
 */
package eu

import com.dravono.apps.R

/** Window animations of the video dialogs. */
object WindowAnimations {
    const val dialogAnimation = R.style.VideoDialogAnimation
}
