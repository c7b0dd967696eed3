/*
 * Parses hex colour text with Color.parseColor, adding the leading # when it is absent and turning
 * a parse failure into null.
 */
package com.dravono.apps.core.common

import android.graphics.Color

/** The colour this hex string ("#RRGGBB" or "#AARRGGBB", "#" optional) names, or null. */
fun String.hexToColor(): Int? =
    try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
    } catch (e: IllegalArgumentException) {
        null
    }

/** This text trimmed, or null when it is null or blank. */
fun String?.normalizeOrNull(): String? = this?.trim()?.ifEmpty { null }
