/*
 * Wraps the WebSettings cache-mode constants in an enum, and mode holds the raw int to pass to
 * WebSettings.setCacheMode.
 */
package webview

import android.webkit.WebSettings

/**
 * How a web view uses its cache: each value is one of the [WebSettings] cache modes.
 */
enum class WebViewCacheMode(val mode: Int) {
    DEFAULT(WebSettings.LOAD_DEFAULT),
    CACHE_ELSE_NETWORK(WebSettings.LOAD_CACHE_ELSE_NETWORK),
    NO_CACHE(WebSettings.LOAD_NO_CACHE),
    CACHE_ONLY(WebSettings.LOAD_CACHE_ONLY)
}
