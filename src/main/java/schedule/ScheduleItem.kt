/*
 * Sealed, so a when over agenda rows covers every kind. Each kind takes its diff key from its own
 * id, and the singleton LoadingItem uses a constant key.
 */
package schedule

import sections.AdContent

/** A row of an agenda list: a program, a day header, an ad or the loading row. */
sealed interface ScheduleItem {
    /** Identity used by the agenda's diff. */
    val key: Any
}

data class HeaderItem(val headerId: String, val title: String) : ScheduleItem {
    override val key: Any get() = headerId
}

data class AdItem(override val adId: String, override val imageUrl: String?) : ScheduleItem, AdContent {
    override val key: Any get() = adId
}

object LoadingItem : ScheduleItem {
    override val key: Any get() = "loading"
}
