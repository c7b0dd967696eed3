package aggregation

import java.time.LocalDate

/** How an agenda list is split into pages: not at all, by day, or by a custom group such as a track. */
sealed interface Aggregation

/** One page with every session. */
object NoAggregation : Aggregation

/** The sessions of one day. */
data class DateAggregation(val date: LocalDate) : Aggregation

/** The sessions of one group. */
data class CustomAggregation(val id: String, val name: String) : Aggregation
