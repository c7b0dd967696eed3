/*
 * Names the resource ids of the feed image placeholder, the error image and the placeholder tint
 * as constants.
 */
package imageresources

import com.dravono.apps.R

/** Drawables shown while a feed image loads and when it fails. */
object PlaceholderImages {
    const val PLACEHOLDER = R.drawable.imagePlaceholder
    const val ERROR = R.drawable.imageError
}

/** Colours of the image placeholders. */
object ImageColors {
    const val PLACEHOLDER_TINT = R.color.image_placeholder_tint
}
