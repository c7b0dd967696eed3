/*
 * Writes an HttpCookie into the WebView CookieManager under the cookie's domain, using the
 * cookie's string form as the value.
 */
package zk

import android.webkit.CookieManager
import java.net.HttpCookie

/** Stores a stream's cookie in the WebView cookie jar, for its domain. */
class CookieSaver {
    fun save(cookie: HttpCookie) {
        CookieManager.getInstance().setCookie(cookie.domain, cookie.toString())
    }
}
