package com.dravono.apps.core.ui.utils

import com.dravono.apps.core.ui.web.web.WebViewContext
import webview.WebViewCacheMode

/** How the web screen shows a URL: its [title], whether the toolbar shows ([flag]), cache [mode], page [options]. */
data class UrlParams(
    val title: String? = null,
    val flag: Boolean = true,
    val mode: WebViewCacheMode? = null,
    val options: WebViewContext? = null,
)
