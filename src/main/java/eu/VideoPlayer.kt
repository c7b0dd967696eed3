/*
 * The host sets callbacks and colours, forwards its own pause and resume, toggles full screen and
 * can call destroy.
 */
package eu

import app.ui.theme.Coloring

/** An inline player that a host screen drives. */
interface VideoPlayer {
    fun setCallbacks(callbacks: PlayerCallbacks?)
    fun applyColoring(coloring: Coloring)
    fun updateVisibility()
    fun destroy()
    fun onHostPause()
    fun onHostResume()
    fun setFullscreen(isPortraitFullscreen: Boolean)
    fun isActive(): Boolean
    fun exitFullscreen()
}
