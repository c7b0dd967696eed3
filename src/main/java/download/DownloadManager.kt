/*
 * Hands a file address to the platform download service, which fetches it in the background and
 * keeps a notification up during and after the download.
 */
package download

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import android.app.DownloadManager as SystemDownloadManager

/** Downloads files through the system download manager, with a notification. */
class DownloadManager @Inject constructor(private val context: Context) {
    /**
     * Returns the id the system assigns to the queued download. The Request constructor throws
     * IllegalArgumentException for any address that is not http or https.
     */
    fun download(url: String, title: String, description: String): Long {
        val request = SystemDownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setDescription(description)
            .setNotificationVisibility(SystemDownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as SystemDownloadManager).enqueue(request)
    }
}
