/*
 * Models a bookmark status as unavailable, pending, or resolved to set or unset.
 */
package com.dravono.apps.core.data.model

/** Whether an item can be bookmarked, and if so whether it is. */
sealed class BookmarkState {
    sealed class Bookmarkable : BookmarkState() {
        data class Resolved(val isBookmarked: Boolean) : Bookmarkable()
        /**
         * An item that can be bookmarked but whose status is not known yet.
         */
        object Pending : Bookmarkable()
    }

    object Unavailable : BookmarkState()
}
