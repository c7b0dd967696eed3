/*
 * Matches exhibitors to bookmark changes by id, and reads an exhibitor's bookmark flag from the
 * repository's current backend data. The context argument does not change the result, and an
 * unknown id reads as not bookmarked.
 */
package com.dravono.apps.core.ui.adapter.exhibitor

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.repository.ExhibitorRepository
import exhibitor.list.Exhibitor
import exhibitormodel.BookmarkState
import javax.inject.Inject

/** Which exhibitors a bookmark change concerns: the one with its id. */
object ExhibitorBookmarkPolicy {
    fun matches(exhibitor: Exhibitor, state: BookmarkState): Boolean = exhibitor.id == state.id
}

/** Reads an exhibitor's bookmark in its context; the backend holds one bookmark per exhibitor. */
class ExhibitorContextEditor @Inject constructor(private val repository: ExhibitorRepository) {
    fun isBookmarked(id: String, context: ContentContext?): Boolean = repository.exhibitor(id)?.bookmarked == true
}
