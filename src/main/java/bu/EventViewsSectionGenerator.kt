package bu

import com.dravono.apps.feature.sessions.details.TagsItem
import javax.inject.Inject
import session.MediaView

class EventViewsSectionGenerator @Inject constructor() {
    /** The session's linked views as cards; none gives no section. */
    fun buildEventViewsSection(eventViews: List<MediaView>): TagsItem? =
        eventViews.map { it.view }.takeIf { it.isNotEmpty() }?.let { TagsItem(it) }
}
