package com.dravono.apps.core.ui.utils

import com.dravono.apps.core.ui.web.web.WebViewContext
import webview.WebViewCacheMode

/**
 * How the web screen shows a URL: its [title], whether the toolbar shows, its cache mode and where
 * it was opened from.
 */
data class UrlParams(
    val title: String? = null,
    val displayToolbar: Boolean = true,
    val cacheMode: WebViewCacheMode? = null,
    val webViewContext: WebViewContext? = null,
)
