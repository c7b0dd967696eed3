/*
 * Treats PDF, MP3 and MP4 URLs, and any non-HTTP(S) URL, as external.
 */
package com.dravono.apps.core.ui.web.web

import android.webkit.URLUtil

object UrlTypeChecker {

    fun isExternalLink(url: String) =
        url.endsWith(".pdf") || url.endsWith(".mp3") || url.endsWith(".mp4") || !URLUtil.isNetworkUrl(url)
}
