package com.dravono.apps.feature.chat.video

/** The state of a video call: who is in it. */
data class VideoState(val participants: List<VideoParticipant>)
