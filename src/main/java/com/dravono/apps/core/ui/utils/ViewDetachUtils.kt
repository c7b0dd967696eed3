/*
 * An object wrapper so Java callers can reach the detachFromParent extension.
 */
package com.dravono.apps.core.ui.utils

import android.view.View

object ViewDetachUtils {

    fun detachFromParent(view: View) = view.detachFromParent()
}
