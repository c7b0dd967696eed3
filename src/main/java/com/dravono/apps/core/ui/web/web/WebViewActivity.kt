/*
 * Concrete web screen that reads its URL from the "url" extra and gets its view model from
 * ViewModelProvider. Its Factory builds the launching intent. That intent puts the URL, web view
 * context and cache mode beside the title and toolbar flag from BaseWebActivity.BundleFactory,
 * under the keys BaseWebActivity reads back.
 */
package com.dravono.apps.core.ui.web.web

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.common.IntentUtils
import com.dravono.apps.core.ui.base.ViewStateWithError
import com.dravono.apps.core.ui.base.WebViewModel
import webview.WebViewCacheMode

class WebViewActivity :
    BaseWebActivity<ViewStateWithError, WebViewModel>() {

    override fun getUrl() : String =
        IntentUtils.getString(intent, "url")

    override fun createViewModel(): WebViewModel =
        ViewModelProvider(this).get(WebViewModel::class.java)

    override fun renderState(state: ViewStateWithError) {
    }

    companion object Factory {
        fun createIntent(
            context: Context,
            url: String,
            title: String?,
            displayToolbar: Boolean = true,
            webViewLoadingCacheMode: WebViewCacheMode? = null,
            webViewContext: WebViewContext? = null
        ) =
            Intent(context, WebViewActivity::class.java).apply {
                putExtras(createExtras(url, title, displayToolbar, webViewLoadingCacheMode, webViewContext))
            }

        private fun createExtras(
            url: String,
            title: String?,
            displayToolbar: Boolean,
            webViewLoadingCacheMode: WebViewCacheMode?,
            webViewContext: WebViewContext?
        ) =
            BaseWebActivity.BundleFactory.createArguments(title, displayToolbar).apply {
                // These key strings are read back with the same literals in getUrl and
                // BaseWebActivity.createFragment, so renaming one side alone leaves that value
                // unread.
                putString("url", url)
                putParcelable("webviewcontext", webViewContext)
                putSerializable("KEY_WEB_VIEW_CACHE_MODE", webViewLoadingCacheMode)
            }
    }
}
