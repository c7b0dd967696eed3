/*
 * Turns a VideoSource into VideoData. It picks a raw html template by source type, writes
 * html-encoded values into the template's dollar-delimited placeholders, and pairs the result with
 * the source url and a thumbnail url from ThumbnailResolver. Each call reads its template afresh,
 * and no state is kept between calls.
 */
package app.video

import android.content.Context
import android.text.TextUtils
import androidx.annotation.RawRes
import videoresources.EmbedTemplates
import videosource.DirectVideoSource
import videosource.SimpleVideoStream
import videosource.ThumbnailVideoStream
import videosource.VideoSource

/** Builds html wrapper representing a video. */
internal class EmbedHtmlBuilder(
        private val context: Context,
        private val thumbnailResolver: ThumbnailResolver = ThumbnailResolver()
) {

    /**
     * The when is used as a value with no else branch, so these three types must cover every
     * VideoSource for it to compile.
     */
    fun buildEmbed(video: VideoSource, useSimpleControls: Boolean): VideoData {
        val htmlString =
            when (video) {
                is ThumbnailVideoStream ->
                    readRawResource(EmbedTemplates.YOUTUBE_EMBED)
                        .replace(YOUTUBE_SOURCE_PLACEHOLDER, TextUtils.htmlEncode(video.videoId))
                is SimpleVideoStream -> {
                    // With simple controls the LOOP placeholder becomes "1", otherwise "0".
                    val loop = if (useSimpleControls) "1" else "0"

                    // Only the text after the last "/" of videoId is written in, e.g. "a/b/123"
                    // gives "123".
                    readRawResource(EmbedTemplates.VIMEO_EMBED)
                        .replace(VIMEO_VIDEO_ID_PLACEHOLDER, TextUtils.htmlEncode(video.videoId.lastPathSegment()))
                        .replace(LOOP, loop)
                }
                is DirectVideoSource ->
                    readRawResource(EmbedTemplates.DIRECT_EMBED)
                        .replace(SRC, TextUtils.htmlEncode(video.src))
            }

        return VideoData(
                htmlWithEmbeddedVideo = htmlString,
                url = video.url,
                thumbnailImageUrl = thumbnailResolver.thumbnailUrl(video)
        )
    }

    /**
     * The whole resource is read as UTF-8 text, and use closes the stream even if reading throws.
     */
    private fun readRawResource(@RawRes resourceId: Int): String =
        context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }

    /**
     * A string with no "/" comes back whole.
     */
    private fun String.lastPathSegment() = substringAfterLast("/")

    private companion object {

        // String.replace swaps every occurrence of a marker, not just the first.
        private const val VIMEO_VIDEO_ID_PLACEHOLDER = "\$VIMEO_VIDEO_ID_PLACEHOLDER\$"

        private const val YOUTUBE_SOURCE_PLACEHOLDER = "\$YOUTUBE_SOURCE_PLACEHOLDER\$"

        private const val LOOP = "\$LOOP\$"

        private const val SRC = "\$SRC\$"
    }
}
