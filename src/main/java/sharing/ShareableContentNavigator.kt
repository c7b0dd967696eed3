/*
 * Sends the link as plain text through an untitled chooser, so the user always picks the receiving
 * app.
 */
package sharing

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/** Opens the system share sheet for a link. */
class ShareableContentNavigator @Inject constructor() {
    fun share(context: Context, uri: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, uri)
        context.startActivity(Intent.createChooser(send, null))
    }
}
