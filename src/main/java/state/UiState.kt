package state

import list.ListState

/** The state of a plain list screen: its items and the message of the last error, if any. */
data class UiState<T>(
    override val items: List<T>,
    override val errorMessage: String? = null,
) : ListState<T>
