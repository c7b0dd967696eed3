package app.gallery

import com.dravono.apps.core.data.model.BookmarkState

/** A feed post with a main image and further [images]. */
data class FeedItem(
    val title: String,
    val categoryName: String?,
    val imageUrl: String?,
    val images: List<String>,
    val bookmarkStatus: BookmarkState,
    val canShare: Boolean,
)
