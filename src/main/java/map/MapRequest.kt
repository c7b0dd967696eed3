/*
 * A map request names its target and titles; MapRequestFactory.create returns a copy carrying the
 * MapData's mapId, leaving the given request unchanged.
 */
package map

import maps.MapData

/** What a map screen shows. */
sealed class MapTarget {
    data class Place(val placeId: String?) : MapTarget()
}

/** A request to show a target on a map; parentName titles the map. */
data class MapRequest(val target: MapTarget, val placeName: String, val parentName: String, val mapId: String? = null)

/** Ties a request to the venue map it is shown on. */
object MapRequestFactory {
    fun create(mapData: MapData, request: MapRequest): MapRequest = request.copy(mapId = mapData.mapId)
}
