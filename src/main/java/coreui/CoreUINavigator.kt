/*
 * Builds the two intents for opening a URL. One is a plain view intent that the system routes to
 * whatever handles the address. The other opens the in-app web screen with title, toolbar, cache
 * and context options.
 */
package coreui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.web.web.WebViewContext
import webview.WebViewCacheMode

/** Intents that open a URL: outside the app as a universal link, or in the app's web screen. */
class CoreUINavigator {
    /**
     * Uri.parse does not check the string, so a malformed url still yields an intent.
     */
    fun buildUniversalIntent(context: Context, url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Every argument passes through unchanged, so null options reach WebViewActivity.createIntent
     * as null.
     */
    fun buildIntent(
        context: Context,
        url: String,
        title: String?,
        displayToolbar: Boolean,
        cacheMode: WebViewCacheMode?,
        webViewContext: WebViewContext?,
    ): Intent = WebViewActivity.createIntent(context, url, title, displayToolbar, cacheMode, webViewContext)
}
