/*
 * ListFragment.render hands items to the adapter whole on each state.
 */
package list

import com.dravono.apps.core.ui.base.ViewStateWithError

/** The state of a list screen: the items shown, and the last error if any. */
interface ListState<T> : ViewStateWithError {
    val items: List<T>
}
