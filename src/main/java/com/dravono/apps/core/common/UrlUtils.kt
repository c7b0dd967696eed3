/*
 * Trims URL text that a user has typed so it can be checked against a pattern, and for storage
 * adds an https scheme when none is given.
 */
package com.dravono.apps.core.common

/** The text as typed, trimmed, so that it can be checked against a URL pattern. */
fun String.normalizeUrl(): String = trim()

/** The URL to store: trimmed, with "https://" put in front when it names no scheme; empty stays empty. */
fun String.formatUrl(): String {
    val url = normalizeUrl()
    // Any "://" counts as a scheme, so such text is returned trimmed but otherwise unchanged.
    if (url.isEmpty() || url.contains("://")) return url
    return "https://$url"
}
