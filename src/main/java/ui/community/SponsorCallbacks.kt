/*
 * Adds refresh, retry and timezone-switch callbacks to the inherited onViewSelected.
 */
package ui.community

/** Taps on the event detail's cards. */
interface SponsorCallbacks : ViewCallbacks {
    fun onSponsorsRefresh()
    fun onSponsorsRetry()
    fun onTimezoneSwitch()
}
