package items

import videosource.VideoSource

/** The event's picture, its optional video and its media cards. */
data class EventMediaItem(
    val imageUrl: String?,
    val videoStream: VideoSource?,
    val mediaItems: List<CardItem>,
)
