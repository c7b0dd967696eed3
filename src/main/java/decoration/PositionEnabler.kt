/*
 * Callers ask, per adapter position, whether the item there is enabled.
 */
package decoration

/** Tells which adapter positions are enabled (for item decorations and touch). */
interface PositionEnabler {
    fun isEnabled(position: Int): Boolean
}
