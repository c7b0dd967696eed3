/*
 * Exposes the player's events to page JavaScript: once the bridge is added to a WebView, page
 * scripts call these methods, and each passes its arguments unchanged to the listener. Only
 * methods marked JavascriptInterface are reachable from the page.
 */
package iu

import android.webkit.JavascriptInterface

/**
 * The object the embed pages reach as `PlayerProxy`; each call is handed to [listener] on the
 * WebView's JavaScript thread.
 */
class PlayerJsBridge(private val listener: PlayerJsListener) {

    @JavascriptInterface
    fun onPlay() = listener.onPlay()

    @JavascriptInterface
    fun onPause() = listener.onPause()

    @JavascriptInterface
    fun onCustomPause() = listener.onCustomPause()

    @JavascriptInterface
    fun onPreparePlay() = listener.onPreparePlay()

    @JavascriptInterface
    fun onCustomPosChanged(currentTime: Int) = listener.onCustomPosChanged(currentTime)

    @JavascriptInterface
    fun onCustomLengthUpdated(length: Int, isLive: Boolean) = listener.onCustomLengthUpdated(length, isLive)

    /**
     * Implementations must post any view work to the main thread, because these calls do not
     * arrive on it.
     */
    interface PlayerJsListener {
        fun onPlay()
        fun onPause()
        fun onCustomPause()
        fun onPreparePlay()
        fun onCustomPosChanged(currentTime: Int)
        fun onCustomLengthUpdated(length: Int, isLive: Boolean)
    }
}
