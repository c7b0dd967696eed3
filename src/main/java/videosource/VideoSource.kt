package videosource

import android.net.Uri
import java.io.Serializable
import java.net.HttpCookie

/** A video the embed player can show: [url] is where the stream lives. */
sealed class VideoSource(val url: String) : Serializable {

    /** Origin of [url] (scheme and host), given to the page so the embed runs under it. */
    val baseUrl: String?
        get() = Uri.parse(url).let { if (it.host == null) null else "${it.scheme}://${it.host}" }
}

/** A YouTube video. */
class ThumbnailVideoStream(url: String, val videoId: String) : VideoSource(url)

/** A Vimeo video; [videoId] may be a path such as "videos/123". */
class SimpleVideoStream(url: String, val videoId: String) : VideoSource(url)

/** Any other stream, shown in an iframe from [src]; [cookie] is stored before the page loads. */
class DirectVideoSource(url: String, val src: String = url, @Transient val cookie: HttpCookie? = null) : VideoSource(url)
