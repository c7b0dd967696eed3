package com.dravono.apps.core.data.model

/** True only for a resolved bookmark that is set. */
val BookmarkState.isBookmarked: Boolean
    get() = this is BookmarkState.Bookmarkable.Resolved && isBookmarked
