/*
 * Wraps a non-empty exhibitor list in the exhibitors item of a session's details.
 */
package bu

import com.dravono.apps.feature.sessions.details.ExhibitorsItem
import exhibitor.list.Exhibitor
import javax.inject.Inject

class ExhibitorsSectionsGenerator @Inject constructor() {
    /** The session's exhibitors; none gives no section. */
    fun buildExhibitors(exhibitors: List<Exhibitor>): ExhibitorsItem? =
        exhibitors.takeIf { it.isNotEmpty() }?.let { ExhibitorsItem(it) }
}
