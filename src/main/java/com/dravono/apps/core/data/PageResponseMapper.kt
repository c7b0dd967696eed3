/*
 * Copies a backend page's items and total count into a PageResponse, keeping the backend's total
 * rather than the number of items on the page.
 */
package com.dravono.apps.core.data

import com.dravono.apps.core.data.model.PageItems
import com.dravono.apps.core.data.model.PageResponse

/** Turns a page as the backend sends it into a list page. */
object PageResponseMapper {
    fun <T> map(page: PageItems<T>): PageResponse<T> = PageResponse(page.items, page.totalCount)
}
