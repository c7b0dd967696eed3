package rl

/** One page of a paginated list, with the server-side total. */
data class FilterTreeItem<T>(val items: List<T>, val pageInfo: PageInfo) {
    data class PageInfo(val totalCount: Int)
}
