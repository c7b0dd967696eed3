/*
 * Tracks focus from the page's own resume and pause, so isFocused reports the page on screen. It
 * also exposes hooks the carousel host may call for scrolling, header state, content height and
 * picture-in-picture.
 */
package com.dravono.apps.core.ui.base.carousel

import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.BaseViewModelFragment
import com.dravono.apps.core.ui.utils.LinkRouter
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A page of a [CarouselFragment]. It has the focus while resumed, which the carousel allows only
 * for the page on screen; [onFocusChanged] reports each change. The host
 * may scroll it to the top, ask for its header and content height, and follow its scrolling
 * through [scrollListener].
 */
abstract class CarouselPageFragment<S, VM : BaseViewModel<S>> : BaseViewModelFragment<S, VM>() {

    /** Receives each vertical scroll step of the page's content, in pixels. */
    var scrollListener: ((Int) -> Unit)? = null

    /** Opens the URLs the page links to; set by the page's injector. */
    lateinit var linkHandler: LinkRouter

    private var focused = false

    /** Called when this page comes on screen or leaves it; overrides call super. */
    open fun onFocusChanged(isFocused: Boolean) {
        focused = isFocused
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the view model's onResume is called before the page
        // reports focus; on pause the order is reversed.
        onFocusChanged(true)
    }

    override fun onPause() {
        onFocusChanged(false)
        super.onPause()
    }

    override fun isFocused(): Boolean = focused

    open fun scrollToTop() {
    }

    open fun isHeaderVisible(): Boolean = true

    /**
     * Falls back to 0 while the page has no view.
     */
    open fun getContentHeight(): Int = view?.height ?: 0

    /** Called when the activity enters or leaves picture-in-picture for this page. */
    open fun onPipModeChanged(isInPictureInPictureMode: Boolean) {
    }

    /** Keeps [disposable] until the page's view is destroyed. */
    fun disposeOnViewDestroyed(disposable: Disposable) {
        // Same as addDisposable, but without returning the disposable.
        addDisposable(disposable)
    }
}
