/*
 * @JvmField exposes each resource id of the sessions module as a static field, so Java callers
 * read it without a getter.
 */
package qv

import sessions.R

/** String resources the section generators use. */
object StringRes {
    @JvmField val attendeesTitle = R.string.attendees_title
    @JvmField val otherGroupHeader = R.string.other_group_header
    @JvmField val otherSpeakersRole = R.string.other_speakers_role
    @JvmField val similarSessionsTitle = R.string.similar_sessions_title
}
