/*
 * Holds one product's data; its bookmark state sits inside the nested Bookmark class.
 */
package app.productlist

import com.dravono.apps.core.data.model.BookmarkState

data class ProductListItem(
    val name: String,
    val tags: List<String>,
    val imageUrl: String?,
    val bookmark: Bookmark,
) {
    data class Bookmark(val state: BookmarkState)
}
