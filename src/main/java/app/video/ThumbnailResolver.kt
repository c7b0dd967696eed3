package app.video

import videosource.DirectVideoSource
import videosource.SimpleVideoStream
import videosource.ThumbnailVideoStream
import videosource.VideoSource

/** Gets thumbnail for a [VideoSource]. */
internal class ThumbnailResolver {

  /** Gets a thumbnail url for a video, not every video stream provides thumbnails. */
  fun thumbnailUrl(video: VideoSource): String? =
      when (video) {
        is SimpleVideoStream -> String.format(THUMBNAIL_URL_PATTERN, video.videoId.substringAfterLast("/"))
        is ThumbnailVideoStream -> String.format(THUMBNAIL_URL_YOUTUBE_HQ_PATTERN, video.videoId)
        is DirectVideoSource -> null
      }

  private companion object {

    /**
     * Points at Vimeo's JSON video metadata rather than an image; %s takes the bare video id
     * (after the last "/", as the embed takes it).
     */
    const val THUMBNAIL_URL_PATTERN = "https://vimeo.com/api/v2/video/%s.json/"

    /**
     * hqdefault is YouTube's high-quality still; %s takes the video id.
     */
    const val THUMBNAIL_URL_YOUTUBE_HQ_PATTERN = "https://img.youtube.com/vi/%s/hqdefault.jpg"

    
  }
}
