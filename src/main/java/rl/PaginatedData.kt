/*
 * Pairs a page's items with a PageInfo whose totalCount can exceed items.size.
 */
package rl

/** One page of a paginated list, with the server-side total. */
data class PaginatedData<T>(val items: List<T>, val pageInfo: PageInfo) {
    data class PageInfo(val totalCount: Int)
}
