/*
 * Holds one page of a list together with the whole list's count, which defaults to the size of the
 * page.
 */
package com.dravono.apps.core.data.model

/**
 * One page of a list: its items and how many items the whole list has.
 */
data class PageResponse<T>(
    val items: List<T>,
    val totalCount: Int = items.size,
) {
    /**
     * Transforms the items but keeps totalCount, so a mapped page still reports the size of the
     * full list.
     */
    fun <R> map(transform: (T) -> R): PageResponse<R> = PageResponse(items.map(transform), totalCount)

    companion object {
        /** A page that is the whole list. */
        fun <T> create(items: List<T>): PageResponse<T> = PageResponse(items, items.size)
    }
}
