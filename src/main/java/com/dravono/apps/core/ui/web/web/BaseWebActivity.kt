/*
 * Base for screens that show a web page in a WebViewFragment placed in the viewUpperA container.
 * On first creation it builds the fragment from the intent extras and the subclass's getUrl; after
 * recreation it reuses the fragment the manager restored. The activity receives callbacks from the
 * page, such as progress and titles, and sends back presses into the fragment's history before
 * closing. Extras are read under the keys that BundleFactory and WebViewActivity.createExtras
 * write, so those keys must stay in step.
 */
package com.dravono.apps.core.ui.web.web

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.base.BaseActivity
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.FormViews
import com.dravono.apps.core.ui.base.SessionAware
import com.dravono.apps.core.ui.base.ViewStateWithError
import com.dravono.apps.core.ui.utils.ToolbarUtils
import compat.BundleCompatHelper
import app.resources.ViewIds
import databinding.ActivityWebViewBinding
import webview.WebViewCacheMode

/**
 * Base activity that hosts a [WebViewFragment].
 */
abstract class BaseWebActivity<S : ViewStateWithError, VM : BaseViewModel<S>>
    : BaseActivity<S, VM>(), WebActions, SessionAware {

    private val binding by FormViews(this, ActivityWebViewBinding::inflate)

    private var fragment: WebViewFragment? = null

    /**
     * Create the fragment that will be displayed.
     */
    private fun createFragment(): WebViewFragment {
        // Without extras the fragment gets no title or URL from this activity; with extras the
        // toolbar flag defaults to true and the parcelable and serializable values may be null.
        val extras = intent.extras
        return if (extras != null) {
            WebViewFragment.create(
                extras.getString(BundleFactory.ARG_NAME_TITLE),
                getUrl(),
                false,
                extras.getBoolean(BundleFactory.ARG_NAME_DISPLAY_TOOLBAR, true),
                BundleCompatHelper.getParcelableCompat(extras, "webviewcontext", WebViewContext::class.java),
                BundleCompatHelper.getSerializableCompat(extras, "KEY_WEB_VIEW_CACHE_MODE", WebViewCacheMode::class.java)
            )
        } else {
            WebViewFragment.create(isEmbedded = false)
        }
    }

    /**
     * Display the [WebViewFragment] inside its container.
     */
    private fun showFragment(): WebViewFragment {
        val webFragment = createFragment()
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.viewUpperA, webFragment)
            .commit()
        return webFragment
    }

    /**
     * Define which url this activity shall load.
     */
    abstract fun getUrl(): String

    override fun getToolbar(): Toolbar = binding.toolbarLayout.toolbarView

    /**
     * The bar shows while progress is below 100: 40 keeps it visible, and 100 hides it.
     */
    override fun updateProgress(progress: Int) {
        binding.progressBar.apply {
            visibility = if (progress < 100) View.VISIBLE else View.GONE
        }
        binding.progressBar.progress = progress
    }

    override fun close() {
        finish()
    }

    override fun applyColoring(coloring: Coloring) {
        super.applyColoring(coloring)

        binding.progressBar.apply {
            progressTintList = ColorStateList.valueOf(coloring.primaryColor)
        }
    }

    override fun dismiss() {
        finish()
    }

    override fun exit() {
        finish()
    }

    override fun onSessionRevoked(isSessionRevoked: Boolean) {
    }

    /**
     * requireNotNull throws if onCreate has not yet assigned fragment.
     */
    override fun onBackPressed() {
        // Pass the back press to web view if the current URL can go back
        val currentFragment = requireNotNull(fragment)
        if (currentFragment.canGoBack()) {
            currentFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // add back arrow to toolbar
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager has already restored the fragment, so looking it
        // up avoids stacking a second one; the cast throws if the container holds another fragment
        // type.
        fragment = if (savedInstanceState == null) {
            showFragment()
        } else {
            supportFragmentManager.findFragmentById(ViewIds.viewUpperA) as WebViewFragment
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and finishes
        // the activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun setSubtitle(subTitle: CharSequence) {
        ToolbarUtils.setSubtitle(getToolbar(), subTitle, toolbarColor)
    }

    override fun setToolbarTitle(title: String) {
        getToolbar().title = title
    }

    override fun finishScreen() {
        finish()
    }

    /**
     * Writes the title and toolbar flag under the keys that createFragment reads; WebViewActivity
     * adds the URL, web view context and cache mode to this same bundle.
     */
    companion object BundleFactory {

        private const val ARG_NAME_TITLE = "title"
        private const val ARG_NAME_DISPLAY_TOOLBAR = "display_toolbar"

        fun createArguments(title: String?,
                            displayToolbar: Boolean) = Bundle().apply {
            putString(ARG_NAME_TITLE, title)
            putBoolean(ARG_NAME_DISPLAY_TOOLBAR, displayToolbar)
        }
    }
}
