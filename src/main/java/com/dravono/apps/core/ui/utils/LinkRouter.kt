/*
 * Routes a URL either to an on-screen object that can handle it itself or to a newly started
 * activity. Each public entry point first offers the URL to its caller object (context, view,
 * fragment or activity) through isHandledInternally. That method asks the object only when the
 * validator accepts the URL and the object is a UrlHandler. If the object declines, the entry
 * point finds an activity and goes through openUrl and launchUrl, which build the intent with
 * buildUrlIntent and start it.
 */
package com.dravono.apps.core.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.base.UrlHandler
import coreui.CoreUINavigator
import links.LinkValidator

/**
 * A class that abstracts most of the opening logic.
 */
class LinkRouter(private val coreUINavigator: CoreUINavigator,
                 private val linkValidator: LinkValidator) {

    /**
     * Returns the handler's own answer, so a UrlHandler that returns false still lets the caller
     * fall back to launching an activity; a URL the validator rejects is never offered to any
     * handler.
     */
    private fun isHandledInternally(potentialHandler: Any?,
                                    url: String): Boolean = if (linkValidator.isValid(url) && potentialHandler is UrlHandler) {
        potentialHandler.handleUrl(url)
    } else {
        false
    }

    /**
     * A universal intent is built only when requested and the URL is valid. Otherwise the plain
     * intent takes title, toolbar, cache mode and context from params. The decorator runs last, on
     * whichever intent was built.
     */
    private fun buildUrlIntent(context: Context,
                               url: String,
                               params: UrlParams,
                               handleAsUniversalLinkIfPossible: Boolean,
                               intentDecorator: (Intent) -> Unit) = (if (handleAsUniversalLinkIfPossible && linkValidator.isValid(url)) {
        coreUINavigator.buildUniversalIntent(context, url)
    } else {
        coreUINavigator.buildIntent(context, url, params.title, params.displayToolbar, params.cacheMode, params.webViewContext)
    }).apply(intentDecorator)

    /**
     * Always asks for the universal-link intent; buildUrlIntent still falls back to the plain
     * intent when the validator rejects the URL.
     */
    fun openUrl(activity: Activity,
                url: String,
                params: UrlParams,
                intentDecorator: (Intent) -> Unit = { /* nothing */ }) {
        if (isHandledInternally(activity, url)) return
        launchUrl(activity, url, params, true, intentDecorator = intentDecorator)
    }

    /**
     * Returns false only when nothing handled the URL and no activity could be found from the
     * context; otherwise the URL was handled or an activity was started.
     */
    fun tryOpenUrl(context: Context,
                   url: String,
                   params: UrlParams = UrlParams(),
                   intentDecorator: (Intent) -> Unit = { /* nothing */ }): Boolean {
        val activity = ViewUtils.findActivity(context)
        return if (isHandledInternally(context, url)) {
            true
        } else if (activity == null) {
            false
        } else {
            openUrl(activity, url, params, intentDecorator)
            true
        }
    }

    /**
     * Uses fixed UrlParams instead of taking them from the caller, and passes no intent decorator.
     */
    fun openUrlFromView(view: View, url: String): Boolean {
        val context = view.context
        val activity = ViewUtils.findActivity(context)
        return when {
            isHandledInternally(view, url) -> true
            activity == null -> false
            else -> {
                openUrl(activity, url, UrlParams(null, true, null))
                true
            }
        }
    }

    /**
     * Returns false when the fragment declines and is not attached to an activity, since
     * fragment.activity is then null.
     */
    fun openUrlFromFragment(fragment: Fragment,
                            url: String,
                            params: UrlParams = UrlParams(),
                            intentDecorator: (Intent) -> Unit = {
                                // nothing
                            }): Boolean {
        val activity = fragment.activity
        return if (isHandledInternally(fragment, url)) {
            true
        } else if (activity == null) {
            false
        } else {
            openUrl(activity, url, params, intentDecorator)
            true
        }
    }

    /**
     * Starts the activity that opens [url].
     * @param handleAsUniversalLinkIfPossible whether or not try to handle this `url` as a universal link
     */
    fun launchUrl(activity: Activity,
                  url: String,
                  params: UrlParams,
                  handleAsUniversalLinkIfPossible: Boolean,
                  intentDecorator: (Intent) -> Unit = { /* nothing */ }) {
        activity.startActivity(buildUrlIntent(activity, url, params, handleAsUniversalLinkIfPossible, intentDecorator))
    }
}
