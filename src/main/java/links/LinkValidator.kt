package links

import android.util.Patterns
import android.webkit.URLUtil

/** Tells the URLs that can be opened as links: well-formed http(s) addresses. */
class LinkValidator {
    fun isValid(url: String): Boolean = URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()
}
