/*
 * Loads and shows the exhibitors of one session, either community or event, as a single non-paged
 * list. setSession must run first, because it stores the id and context that the
 * nextPageObservable getter reads. That getter picks the matching repository flow through
 * observeExhibitors, converts each ExhibitorDto and bridges the Flow into an RxJava Observable for
 * the base class. Bookmark toggles patch the shown list in place through updateExhibitor instead
 * of reloading it, and load or bookmark errors end up as errorMessage in the view state.
 */
package com.dravono.apps.feature.sessions.details

import paging.BaseViewModel
import com.dravono.apps.core.data.model.PageResponse
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.repository.SessionRepository
import com.dravono.apps.core.ui.adapter.vh.exhibitor.BookmarkExhibitorUseCase
import com.dravono.apps.core.ui.base.BaseDependencies
import com.dravono.apps.core.ui.utils.SessionInfoMapper
import exhibitor.list.Exhibitor
import exhibitor.list.ExhibitorConverter
import exhibitor.list.ExhibitorListItem
import io.reactivex.rxjava3.core.Observable
import com.dravono.backend.ExhibitorDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import androidx.lifecycle.viewModelScope

class SessionExhibitorsViewModel(
    baseDependencies: BaseDependencies,
    private val bookmarkExhibitorUseCase: BookmarkExhibitorUseCase,
    private val exhibitorConverter: ExhibitorConverter,
    private val sessionRepository: SessionRepository
) : BaseViewModel<ExhibitorListItem>(baseDependencies) {

    /**
     * Both fields are lateinit, so reading nextPageObservable before setSession throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String
    private lateinit var sessionContext: SessionContext

    override val isPaginationEnabled: Boolean = false

    /**
     * The Observable is rebuilt from the current session on each access, and each list the
     * repository flow emits becomes one whole PageResponse.
     */
    override val nextPageObservable: Observable<PageResponse<ExhibitorListItem>>
        get() = observeExhibitors(sessionContext, sessionId)
            .map { exhibitors ->
                PageResponse.create(
                    items = exhibitors.map {
                        exhibitorConverter.convert(it)
                    }
                )
            }
            .asObservable()

    /**
     * Unlike showError, this also passes the throwable to updateViewState.
     */
    override fun handleError(throwable: Throwable) {
        val message = errorHandler.messageFor(throwable)
        updateViewState(viewState.copy(errorMessage = message), throwable)
    }

    fun setSession(sessionId: String, sessionContext: SessionContext) {
        this.sessionId = sessionId
        setSessionInfo(SessionInfoMapper.toInfo(sessionContext))
        this.sessionContext = sessionContext
    }

    fun toggleBookmark(exhibitor: Exhibitor) {
        // Each exhibitor the toggle flow emits replaces its entry in the list, while a failure is
        // shown as an error message and ends the collection.
        viewModelScope.launch {
            bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
                .catch {
                    showError(it)
                }.collect {
                    updateExhibitor(it)
                }
        }
    }

    private fun observeExhibitors(
        sessionContext: SessionContext,
        sessionId: String
    ): Flow<List<ExhibitorDto>> {
        return when (sessionContext) {
            is SessionContext.Community -> {
                sessionRepository.observeCommunityExhibitors(
                    sessionId = sessionId
                )
            }

            is SessionContext.Event -> {
                // The event's eventId is what gets passed as eventSlug.
                sessionRepository.observeEventExhibitors(
                    sessionId = sessionId,
                    eventSlug = sessionContext.eventId
                )
            }
        }
    }

    private fun showError(throwable: Throwable) {
        val message = errorHandler.messageFor(throwable)
        updateViewState(viewState.copy(errorMessage = message))
    }

    // Replaces the matching exhibitor in the current list with its updated version
    private fun updateExhibitor(exhibitor: Exhibitor) {
        val updatedList = viewState.items.map {
            // Non-Exhibitor items pass through unchanged and order is kept, and every Exhibitor
            // with the same id is replaced.
            if (it is Exhibitor && it.id == exhibitor.id) {
                exhibitor
            } else {
                it
            }
        }

        // A successful update also clears any earlier error message.
        updateViewState(
            viewState.copy(
                items = updatedList,
                errorMessage = null
            )
        )
    }
}
