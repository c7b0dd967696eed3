/*
 * Cuts a list to a window around a clamped position and returns the position relative to that
 * window.
 */
package com.dravono.apps.core.common

/**
 * Plans what a carousel opened at [position] of a list pages through. An intent carries the pages,
 * so a long list is cut to a window of at most [maxItems] around the position; the position is
 * kept inside the list.
 */
class CarouselPlanner(private val maxItems: Int = MAX_ITEMS) {

    data class Plan<T>(val startPosition: Int, val programs: List<T>)

    fun <T> plan(items: List<T>, position: Int): Plan<T> {
        if (items.isEmpty()) return Plan(0, emptyList())
        val target = position.coerceIn(0, items.size - 1)
        /**
         * This centres the window on target, then shifts it back so it never runs past the end.
         * With 120 items, maxItems 50 and position 110, first is min(85, 70) = 70 and
         * startPosition is 40.
         */
        val first = (target - maxItems / 2).coerceAtMost(items.size - maxItems).coerceAtLeast(0)
        val window = items.subList(first, minOf(items.size, first + maxItems))
        return Plan(target - first, window.toList())
    }

    private companion object {
        const val MAX_ITEMS = 50
    }
}
