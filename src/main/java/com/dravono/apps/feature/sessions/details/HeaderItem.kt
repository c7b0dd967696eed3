/*
 * Immutable value holding everything needed to render a session header: title, image, action
 * buttons, seat info, time range, place, tags, an optional video stream and several display flags.
 * Callers set most fields, while stream, displayStartsAt, isLive and canSeeDetails have defaults
 * (null, true, false, true).
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.adapter.tags.TextTagWithColorMode
import java.time.ZonedDateTime
import schedule.SeatsInfo
import kotlinx.collections.immutable.ImmutableList
import sessionbuttons.SessionButtons

data class HeaderItem(
    val title: String,
    val isShareButtonVisible: Boolean,
    val imageUrl: String?,
    val sessionButtons: SessionButtons,
    val allowBookmarkChange: Boolean,
    val seatsInfo: SeatsInfo,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val type: String?,
    val place: PlaceVisibility,
    val tags: ImmutableList<TextTagWithColorMode>?,
    val stream: UniversalVideoStream? = null,
    val showTimeText: Boolean,
    val displayStartsAt: Boolean = true,
    val hasUserAgendaConflict: Boolean,
    val hasVideoStream: Boolean,
    val isLive: Boolean = false,
    val canSeeDetails: Boolean = true
) : ClassNamedItem() {

    /**
     * Replaces the generated data-class toString so the output is labelled SummarySection, not
     * HeaderItem. It still lists every constructor property in declaration order.
     */
    override fun toString(): String =
        "SummarySection(title=$title, isShareButtonVisible=$isShareButtonVisible, imageUrl=$imageUrl, " +
            "sessionButtons=$sessionButtons, allowBookmarkChange=$allowBookmarkChange, seatsInfo=$seatsInfo, " +
            "startsAt=$startsAt, endsAt=$endsAt, type=$type, place=$place, tags=$tags, stream=$stream, " +
            "showTimeText=$showTimeText, displayStartsAt=$displayStartsAt, " +
            "hasUserAgendaConflict=$hasUserAgendaConflict, hasVideoStream=$hasVideoStream, isLive=$isLive, " +
            "canSeeDetails=$canSeeDetails)"
}
