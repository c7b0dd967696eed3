package maps

/** A venue map and the place on it. */
data class MapData(val mapId: String, val placeId: String?)
