/*
 * Declares a single callback that takes the selected view's id string.
 */
package ui.community

interface ViewCallbacks {
    fun onViewSelected(id: String)
}
