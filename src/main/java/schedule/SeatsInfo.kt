/*
 * Known exposes its counts only through left() and total(); nothing here keeps left between 0 and
 * total.
 */
package schedule

/** Seats of a session: unknown when there is no limit. */
sealed class SeatsInfo {
    object Unknown : SeatsInfo()

    data class Known(private val left: Int, private val total: Int) : SeatsInfo() {
        fun left(): Int = left
        fun total(): Int = total
    }
}
