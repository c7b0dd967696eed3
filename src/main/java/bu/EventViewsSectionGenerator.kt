/*
 * Maps each MediaView to its view and wraps the result in a views item; the emptiness check runs
 * after mapping.
 */
package bu

import com.dravono.apps.feature.sessions.details.ViewsItem
import javax.inject.Inject
import session.MediaView

class EventViewsSectionGenerator @Inject constructor() {
    /** The session's linked views as cards; none gives no section. */
    fun buildEventViewsSection(eventViews: List<MediaView>): ViewsItem? =
        eventViews.map { it.view }.takeIf { it.isNotEmpty() }?.let { ViewsItem(it) }
}
