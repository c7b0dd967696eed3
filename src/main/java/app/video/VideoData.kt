package app.video

/** Holds a video html, url and thumbnail information. */
internal data class VideoData(
        /** A video html string. */
        val htmlWithEmbeddedVideo: String,
        /** Url pointing to a video source. */
        val url: String,
    /** Url pointing to a thumbnail image. */
    val thumbnailImageUrl: String?
)
