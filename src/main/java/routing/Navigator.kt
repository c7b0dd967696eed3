/*
 * Builds implicit intents and starts nothing itself. Each intent is limited to this app's own
 * package, so only its components can resolve it, and carries the request data as named extras.
 */
package routing

import android.content.Context
import android.content.Intent
import exhibitor.list.Exhibitor
import javax.inject.Inject
import map.MapRequest
import map.MapTarget

/**
 * Intents for the screens the session page opens that are not in this app (map, people,
 * exhibitors): plain intents with an action and the request as extras.
 */
class Navigator @Inject constructor() {
    /**
     * Requires the request's target to be a MapTarget.Place; any other target makes the cast throw
     * ClassCastException.
     */
    fun createMapIntent(context: Context, request: MapRequest): Intent =
        Intent(ACTION_MAP).setPackage(context.packageName)
            .putExtra("mapId", request.mapId)
            .putExtra("placeId", (request.target as MapTarget.Place).placeId)
            .putExtra("placeName", request.placeName)
            .putExtra("parentName", request.parentName)

    /**
     * People are wrapped in an ArrayList so that putExtra takes them as a Serializable; position
     * is passed through unchanged.
     */
    fun createPeopleIntent(context: Context, people: List<String>, position: Int): Intent =
        Intent(ACTION_PEOPLE).setPackage(context.packageName)
            .putExtra("people", ArrayList(people)).putExtra("position", position)

    /**
     * Only the exhibitor ids are sent, not the Exhibitor objects; position is passed through
     * unchanged.
     */
    fun createExhibitorsIntent(context: Context, exhibitors: List<Exhibitor>, position: Int): Intent =
        Intent(ACTION_EXHIBITORS).setPackage(context.packageName)
            .putExtra("exhibitors", ArrayList(exhibitors.map { it.id })).putExtra("position", position)

    companion object {
        const val ACTION_MAP = "com.dravono.apps.action.MAP"
        const val ACTION_PEOPLE = "com.dravono.apps.action.PEOPLE"
        const val ACTION_EXHIBITORS = "com.dravono.apps.action.EXHIBITORS"
    }
}
