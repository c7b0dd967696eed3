package com.dravono.apps.feature.videos.theo

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ViewDetachUtils
import com.dravono.apps.core.ui.utils.findActivity

class FullscreenPlayerDialog {

    /**
     * Show the given [customPlayerView] (the player root view) inside a full-screen [Dialog].
     *
     * - Detaches [customPlayerView] from its current parent, adds it as
     * content view of a full screen Dialog, optionally set requestedOrientation to landscape, then show the dialog.
     * - On dismiss, this function also restores original requestedOrientation and invokes [onDismiss]
     * - Returns the created [Dialog]
     */
    fun showInFullscreenDialog(
        context: Context,
        customPlayerView: View,
        changeOrientationToLandscape: Boolean,
        onDismiss: () -> Unit
    ): Dialog {

        // keep a reference to the parent to restore later
        val originalParent = customPlayerView.parent as ViewGroup

        // Remove from parent
        ViewDetachUtils.detachFromParent(customPlayerView)

        // Create full-screen dialog
        val dialog = Dialog(context,  android.R.style.Theme_Material_NoActionBar_Fullscreen)
        // A view that still has a parent cannot be added elsewhere, so the detach above has to
        // come first.
        dialog.setContentView(customPlayerView)

        // Save original requestedOrientation
        val activity = context.findActivity()
        // Read before any landscape switch, so the dismiss listener can restore it; when no
        // activity is found, this is null and nothing is restored.
        val originalRequestedOrientation = activity?.requestedOrientation

        // When false, orientation is left unchanged, and dismiss writes back the same value.
        if (changeOrientationToLandscape) {
            // Set landscape
            context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        dialog.show()

        // When dialog dismissed: restore player back to original parent and restore orientation
        dialog.setOnDismissListener {
            // Remove from dialog
            ViewDetachUtils.detachFromParent(customPlayerView)

            // Re-add to original parent at index 0
            originalParent.addView(customPlayerView, 0)

            // Restore orientation
            originalRequestedOrientation?.let { orientation ->
                context.findActivity()?.requestedOrientation = orientation
            }

            // Runs last, so callers see the view back in its parent and the orientation already
            // restored.
            onDismiss()
        }

        return dialog
    }

}
