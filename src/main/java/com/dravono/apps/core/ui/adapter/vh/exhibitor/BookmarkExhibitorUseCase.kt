/*
 * Toggles an exhibitor's bookmark on the backend when the flow is collected, and emits a copy of
 * the exhibitor with the flag the backend returns, leaving all other fields as given.
 */
package com.dravono.apps.core.ui.adapter.vh.exhibitor

import com.dravono.backend.Backend
import exhibitor.list.Exhibitor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Toggles an exhibitor's bookmark on the backend and gives the exhibitor as it is now. */
class BookmarkExhibitorUseCase @Inject constructor(private val backend: Backend) {
    fun toggleBookmark(exhibitor: Exhibitor): Flow<Exhibitor> = flow {
        emit(exhibitor.copy(isBookmarked = backend.toggleExhibitorBookmark(exhibitor.id).bookmarked))
    }
}
