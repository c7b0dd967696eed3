package app.miroza

/** A row offering to show [location] on the venue map; [hasMap] when there is a map to show it on. */
data class MiroZaItem(val title: String, val hasMap: Boolean, val location: String)
