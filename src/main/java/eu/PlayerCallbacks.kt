/*
 * Three events flow from a player to its host: playback started, playback paused and the play
 * button tapped.
 */
package eu

/** What a [VideoPlayer] reports to its host. */
interface PlayerCallbacks {
    fun onVideoPlay()
    fun onVideoPause()
    fun onPlayButtonClicked()
}
