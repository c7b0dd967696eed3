/*
 * Wraps an injected Context so that callers can look up strings by resource id without holding a
 * Context themselves.
 */
package com.dravono.apps.core.common

import android.content.Context
import javax.inject.Inject

/** Reads string resources for code that has no context of its own. */
class StringResourceProvider @Inject constructor(private val context: Context) {
    fun getString(id: Int): String = context.getString(id)
}
