/*
 * A single-method query a grid can ask per position to decide whether an item fills every span.
 */
package app.ui.span

/**
 * Tells a grid which positions take a whole row.
 */
interface FullSpanLookup {
    fun isFullSpan(position: Int): Boolean
}
