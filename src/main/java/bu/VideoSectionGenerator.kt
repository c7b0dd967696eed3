/*
 * Produces the footer item that pairs a session's video stream with its banner image, or null when
 * there is no stream; a banner URL alone never creates one.
 */
package bu

import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.feature.sessions.details.SessionFooterItem
import javax.inject.Inject

class VideoSectionGenerator @Inject constructor() {

    fun buildVideoSection(
        stream: UniversalVideoStream?,
        bannerUrl: String?
    ): SessionFooterItem? {
        return if (stream == null) {
            null
        } else {
            SessionFooterItem(
                stream = stream,
                imageUrl = bannerUrl
            )
        }
    }
}
