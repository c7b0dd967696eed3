// Stand-in for the ad platform's SDK (not available here): a banner event and the handler that
// acts on it. Handling an event with a click URL opens that URL in the browser; without one it
// does nothing.
package advert

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** A click on an ad banner, with where it leads. */
class BannerEvent(val clickUrl: String?)

/** Acts on banner events for the screen showing the banner. */
class AdvertActionHandler {
    fun handle(fragment: Fragment, event: BannerEvent) {
        event.clickUrl?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
