package com.dravono.apps.core.data.model.video

import java.io.Serializable
import videosource.VideoSource
import java.time.ZonedDateTime

/** A session's video stream: where it plays from and when it is on air. */
data class UniversalVideoStream(
    val id: String?,
    val videoType: VideoSource,
    val startsAt: ZonedDateTime?,
    val endsAt: ZonedDateTime?,
) : Serializable
