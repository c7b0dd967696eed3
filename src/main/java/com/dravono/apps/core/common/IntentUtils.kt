/*
 * Reads an optional string extra and falls back to an empty string.
 */
package com.dravono.apps.core.common

import android.content.Intent

object IntentUtils {

    /** The string extra under [key], or "" when there is none. */
    fun getString(intent: Intent, key: String): String = intent.getStringExtra(key).orEmpty()
}
