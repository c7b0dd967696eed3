/*
 * Fixes the state type to UiState, which starts as an empty list. showItems builds the new state
 * in a single copy, so the new items and the cleared error replace the old ones together.
 * setSessionInfo stores eventId in the inherited property.
 */
package paging

import com.dravono.apps.core.ui.base.BaseDependencies
import list.ListViewModel
import state.UiState

/**
 * A list view model whose state is a plain [UiState]: the pages loaded so far replace its items
 * and clear the last error.
 */
abstract class BaseViewModel<T>(baseDependencies: BaseDependencies) : ListViewModel<T, UiState<T>>(baseDependencies) {

    override fun createInitialState(): UiState<T> = UiState(emptyList())

    override fun showItems(items: List<T>) {
        setViewState(viewState.copy(items = items, errorMessage = null))
    }

    /** The list belongs to the event (or community) [eventId]. */
    fun setSessionInfo(eventId: String) {
        this.eventId = eventId
    }
}
