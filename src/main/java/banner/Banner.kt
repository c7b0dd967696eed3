/*
 * Holds the ad banner model and a composable that embeds an ImageView through AndroidView. The
 * factory runs once, while update reloads the image and replaces the click listener whenever it
 * runs.
 */
package banner

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import imageloading.load

/** An ad banner: its id, its image and where a click leads. */
data class BannerAdvert(val id: String, val imageUrl: String, val clickUrl: String?)

/** Draws a banner image that reports clicks. */
@Composable
fun AdvertBanner(imageUrl: String, onClick: () -> Unit) {
    AndroidView(factory = { ImageView(it).apply { adjustViewBounds = true } }, update = { view ->
        view.load(imageUrl)
        view.setOnClickListener { onClick() }
    })
}
