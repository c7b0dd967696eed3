/*
 * Maps a session context through sessionEventId, so a community session yields its community id.
 */
package com.dravono.apps.core.ui.utils

import com.dravono.apps.core.data.model.session.SessionContext

/** What a list of a session's content keeps of the session: the id of its event or community. */
object SessionInfoMapper {
    fun toInfo(context: SessionContext): String = sessionEventId(context)
}
