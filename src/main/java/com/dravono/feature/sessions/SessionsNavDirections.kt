/*
 * Builds the NavDirections for the sessions graph's actions. Each factory pairs an action id with
 * a new Bundle of its arguments. The class cannot be instantiated; only the companion factories
 * are used.
 */
package com.dravono.feature.sessions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.video.UniversalVideoStream

/** The global actions of the sessions navigation graph (sessions_nav), with their arguments. */
class SessionsNavDirections private constructor() {

    /**
     * Private, so callers see only NavDirections. The action id and the arguments are fixed at
     * construction.
     */
    private data class Direction(private val id: Int, private val args: Bundle) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }

    companion object {
        fun actionToAttendees(sessionId: String, eventType: String): NavDirections =
            Direction(R.id.action_to_attendees, Bundle().apply { putString("sessionId", sessionId); putString("eventType", eventType) })

        fun actionToSpeakers(sessionId: String, eventId: String, speakerName: String): NavDirections =
            Direction(R.id.action_to_speakers, Bundle().apply {
                putString("sessionId", sessionId); putString("eventId", eventId); putString("speakerName", speakerName)
            })

        fun actionToRelatedSection(sessionId: String, eventId: String): NavDirections =
            Direction(R.id.action_to_related_section, Bundle().apply { putString("sessionId", sessionId); putString("eventId", eventId) })

        fun actionToSessionList(sessionId: String, title: String, eventType: String): NavDirections =
            Direction(R.id.action_to_session_list, Bundle().apply {
                putString("sessionId", sessionId); putString("title", title); putString("eventType", eventType)
            })

        /**
         * videoStream and imageUrl may be null and are then stored as null under their keys.
         */
        fun actionToDiscussion(discussion: Discussion, videoStream: UniversalVideoStream?, imageUrl: String?): NavDirections =
            Direction(R.id.action_to_discussion, Bundle().apply {
                putSerializable("discussion", discussion); putSerializable("videoStream", videoStream); putString("imageUrl", imageUrl)
            })
    }
}
