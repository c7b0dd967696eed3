/*
 * Shows a long-duration snackbar with the app's message, text colour and background colour, plus
 * an action button that runs the given callback when tapped.
 */
package com.dravono.apps.core.ui.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.resources.AppColors
import app.resources.AppStrings

object SnackbarHelper {

    fun showSnackbarWithAction(view: View, onActionButtonClicked: () -> Unit) {
        val snackbar = ViewUtils.makeSnackbar(
            view,
            AppStrings.snackbarMessage,
            snackbarDuration = Snackbar.LENGTH_LONG,
            msgColor = ContextCompat.getColor(view.context, AppColors.snackbarText),
            backgroundColor = ContextCompat.getColor(view.context, AppColors.snackbarBackground)
        )
        // The lambda wraps the callback, so the clicked view passed to the listener is ignored.
        snackbar.setAction(AppStrings.snackbarAction) { onActionButtonClicked() }
        snackbar.show()
    }
}
