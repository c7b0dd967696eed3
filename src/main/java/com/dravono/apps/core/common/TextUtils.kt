/*
 * Derives a stable 64-bit id from a string's UTF-8 bytes, and turns a blank joined-title string
 * into null.
 */
package com.dravono.apps.core.common

object TextUtils {

    /** A 64-bit id that is the same for the same [value] on every run (FNV-1a over its UTF-8). */
    fun stableId(value: String): Long {
        var hash = -0x340d631b7bdddcdbL
        for (byte in value.toByteArray(Charsets.UTF_8)) {
            // Masking with 0xff treats each byte as unsigned before it is mixed in, and the
            // multiplication overflows Long and wraps.
            hash = (hash xor (byte.toLong() and 0xff)) * 0x100000001b3L
        }
        return hash
    }

    /** The joined titles, or null when there are none. */
    fun formatTitles(joined: String): String? = joined.takeIf { it.isNotBlank() }
}
