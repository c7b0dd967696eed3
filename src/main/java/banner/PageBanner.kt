package banner

import listing.Banner

/** A banner a list page serves; an ad banner's impressions and clicks are logged. */
data class PageBanner(val id: String, override val imageUrl: String, val clickUrl: String?, val isAd: Boolean) : Banner
