/*
 * The arguments written by create() drive everything. onViewCreated reads them to set up the
 * WebView, its clients and the host's toolbar, then loads the URL, and onResume passes the title
 * to the host. Page progress flows from ProgressClient into showProgress, which drives the
 * fragment's own bar or reports to the host. Link clicks go through PageClient, which starts an
 * outside activity or lets the WebView load the page. binding is the only view state and is valid
 * from onCreateView until onDestroyView.
 */
package com.dravono.apps.core.ui.web.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.ui.binding.WebViewBinding
import compat.BundleCompatHelper
import webview.WebViewCacheMode

/**
 * Shows one page. Not embedded, it reports its progress and title to the hosting [WebActions];
 * embedded, it shows its own progress bar.
 */
class WebViewFragment : Fragment() {

    private var binding: WebViewBinding? = null

    /**
     * Read from the arguments on every use; requireArguments throws if the fragment was built
     * without them instead of through create().
     */
    private val isEmbedded get() = requireArguments().getBoolean(ARG_EMBEDDED)

    /**
     * Null when the activity does not implement WebActions; every host call is then skipped.
     */
    private val host get() = activity as? WebActions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebViewBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val views = requireNotNull(binding)
        if (!isEmbedded) {
            views.progressBar.visibility = View.GONE
            // The toolbar shows unless displayToolbar was false; the default of true also covers
            // arguments without the key.
            host?.getToolbar()?.visibility =
                if (args.getBoolean(ARG_DISPLAY_TOOLBAR, true)) View.VISIBLE else View.GONE
        }
        views.webView.apply {
            settings.javaScriptEnabled = true
            // When no mode comes back from the arguments, the cache setting is left as it is.
            BundleCompatHelper.getSerializableCompat(args, ARG_CACHE_MODE, WebViewCacheMode::class.java)
                ?.let { settings.cacheMode = it.mode }
            webViewClient = PageClient()
            webChromeClient = ProgressClient()
        }
        // Pull-to-refresh reloads the page; showProgress stops the spinner once progress reaches
        // 100.
        views.refresh.setOnRefreshListener { views.webView.reload() }
        args.getString(ARG_URL)?.let { views.webView.loadUrl(it) }
    }

    /**
     * The title goes to the host here: the activity sets its own label on the toolbar after its
     * onCreate, which would replace a title set any earlier.
     */
    override fun onResume() {
        super.onResume()
        val title = requireArguments().getString(ARG_TITLE)
        if (!isEmbedded && title != null) {
            host?.setToolbarTitle(title)
        }
    }

    override fun onDestroyView() {
        // Cleared so callbacks that arrive after the view is gone find null and do nothing.
        binding = null
        super.onDestroyView()
    }

    fun canGoBack(): Boolean = binding?.webView?.canGoBack() == true

    fun goBack() {
        binding?.webView?.goBack()
    }

    private fun showProgress(progress: Int) {
        // Progress runs from 0 to 100. Embedded at 40, the bar shows 40; at 100 it hides and any
        // refresh spinner stops. Not embedded, the host gets each value.
        val views = binding ?: return
        if (progress >= 100) {
            views.refresh.isRefreshing = false
        }
        if (isEmbedded) {
            views.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
            views.progressBar.progress = progress
        } else {
            host?.updateProgress(progress)
        }
    }

    private inner class ProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            showProgress(newProgress)
        }
    }

    /** Files and other schemes go to the app that can open them; pages stay here. */
    private inner class PageClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Returning false lets the WebView load the URL itself.
            if (!UrlTypeChecker.isExternalLink(url)) return false
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                return false
            }
            return true
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_URL = "url"
        private const val ARG_EMBEDDED = "embedded"
        private const val ARG_DISPLAY_TOOLBAR = "display_toolbar"
        private const val ARG_CONTEXT = "webviewcontext"
        private const val ARG_CACHE_MODE = "KEY_WEB_VIEW_CACHE_MODE"

        /**
         * A null title means onResume sets no toolbar title; a null url means nothing is loaded.
         */
        fun create(
            title: String? = null,
            url: String? = null,
            isEmbedded: Boolean,
            displayToolbar: Boolean = true,
            webViewContext: WebViewContext? = null,
            cacheMode: WebViewCacheMode? = null
        ) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_URL, url)
                putBoolean(ARG_EMBEDDED, isEmbedded)
                putBoolean(ARG_DISPLAY_TOOLBAR, displayToolbar)
                putParcelable(ARG_CONTEXT, webViewContext)
                putSerializable(ARG_CACHE_MODE, cacheMode)
            }
        }
    }
}
