/*
 * Keeps the current banner list, a position in it and the last view id. refreshBanner resets the
 * position when the view changes, and advances it on a pull to refresh for the same view.
 * getBanner reads that position.
 */
package banner

import com.dravono.apps.core.data.model.ContentContext
import javax.inject.Inject

/**
 * Picks the banner a list shows from the banners its pages serve: the first one for a new view,
 * the next one on each pull to refresh.
 */
class BannerGenerator @Inject constructor() {

    private var banners: List<PageBanner> = emptyList()
    private var index = 0
    private var viewId: String? = null

    fun setBanners(banners: List<PageBanner>) {
        this.banners = banners
    }

    fun refreshBanner(viewId: String, fromPullToRefresh: Boolean) {
        if (viewId != this.viewId) {
            this.viewId = viewId
            index = 0
        } else if (fromPullToRefresh && banners.isNotEmpty()) {
            // Wraps around: with 3 banners, index 2 becomes 0.
            index = (index + 1) % banners.size
        }
    }

    /**
     * Null when there are no banners, or when setBanners has shortened the list below the current
     * index.
     */
    fun getBanner(): PageBanner? = banners.getOrNull(index)

    /** The banner shown, when it is an ad. */
    fun getAdBanner(context: ContentContext): BannerAdvert? =
        getBanner()?.takeIf { it.isAd }?.let { BannerAdvert(it.id, it.imageUrl, it.clickUrl) }

    fun isAdBanner(adId: String): Boolean = banners.any { it.id == adId && it.isAd }
}
