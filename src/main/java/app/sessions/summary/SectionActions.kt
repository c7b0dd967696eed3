/*
 * Contract for a section with live state, countdown timer, badge and reset.
 */
package app.sessions.summary

import countdown.CountdownTimer

interface SectionActions {
    fun isLive(): Boolean
    fun getTimer(): CountdownTimer
    fun showBadge()
    fun hideBadge()
    fun reset()
}
