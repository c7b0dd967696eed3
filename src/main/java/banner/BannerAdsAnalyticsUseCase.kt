/*
 * Logs banner impressions and clicks by appending an analytics string to the backend's received
 * collection. For example, logImpression for ad a1 in event e9 appends analytics:banner_impression
 * a1 e9.
 */
package banner

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.backend.Backend
import javax.inject.Inject

/** Ad banner impressions and clicks, sent to the backend. */
class BannerAdsAnalyticsUseCase @Inject constructor(private val backend: Backend) {
    fun logImpression(context: ContentContext, adId: String) = track("banner_impression $adId ${context.id()}")
    fun logClick(context: ContentContext, adId: String) = track("banner_click $adId ${context.id()}")

    private fun ContentContext.id() = when (this) {
        is ContentContext.Community -> id
        is ContentContext.Event -> id
    }

    private fun track(event: String) {
        backend.received += "analytics:$event"
    }
}
