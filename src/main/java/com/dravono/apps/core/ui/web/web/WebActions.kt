/*
 * Callbacks that the hosting activity implements; the web fragment reaches them by casting its
 * activity.
 */
package com.dravono.apps.core.ui.web.web

import androidx.appcompat.widget.Toolbar

/**
 * What a [WebViewFragment] asks of the screen that hosts it.
 */
interface WebActions {
    fun getToolbar(): Toolbar

    fun updateProgress(progress: Int)

    fun close()

    fun dismiss()

    fun exit()

    fun setSubtitle(subTitle: CharSequence)

    fun setToolbarTitle(title: String)

    fun finishScreen()
}
