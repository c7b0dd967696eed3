/*
 * Reads extras that a screen cannot work without from an intent, and throws
 * IllegalArgumentException when one is absent.
 */
package com.dravono.apps.core.common

import android.content.Intent
import android.os.Bundle

/** Reads the extras a screen requires; a missing one is a programming error and throws. */
object IntentExtras {
    fun getBundle(intent: Intent, key: String): Bundle =
        requireNotNull(intent.getBundleExtra(key)) { "Missing intent extra \"$key\"" }

    fun getInt(intent: Intent, key: String): Int {
        // The presence check comes first because getIntExtra returns its default 0 for a missing
        // extra, which would look like a real 0.
        require(intent.hasExtra(key)) { "Missing intent extra \"$key\"" }
        return intent.getIntExtra(key, 0)
    }
}
