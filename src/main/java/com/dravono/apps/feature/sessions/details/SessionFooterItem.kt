/*
 * Video footer item whose time range always comes from its stream. refreshVideo defaults to true.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.data.model.video.UniversalVideoStream

data class SessionFooterItem(
    val stream: UniversalVideoStream,
    val imageUrl: String?,
    val refreshVideo: Boolean = true
) : ClassNamedItem() {

    /**
     * Declared in the class body, so startsAt and endsAt are read once at construction. They are
     * also left out of equals, hashCode and copy.
     */
    val startsAt = stream.startsAt
    val endsAt = stream.endsAt

    override fun toString(): String =
        "VideoSection(stream=$stream, imageUrl=$imageUrl, refreshVideo=$refreshVideo)"
}
