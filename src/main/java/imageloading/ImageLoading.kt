/*
 * Wraps Coil's load so an image view gets a placeholder while loading, an error image on failure
 * and a fallback when the url is null. The other functions all lead to ImageView.load; loadImage
 * passes one drawable for every case.
 */
@file:JvmName("ImageLoading")

package imageloading

import android.widget.ImageView
import app.resources.Drawables
import coil.load as coilLoad

/**
 * Loads [url] into this view through Coil, showing [placeHolder] while it loads and [error] when it
 * fails or there is no url.
 */
fun ImageView.load(url: String?, placeHolder: Int? = null, error: Int? = null) {
    coilLoad(url) {
        placeHolder?.let { placeholder(it) }
        error?.let { error(it) }
        (error ?: placeHolder)?.let { fallback(it) }
    }
}

@JvmName("loadInto")
fun load(imageView: ImageView, url: String?, placeholder: Int, error: Int) =
    imageView.load(url, placeholder, error)

/** Loads [url] with [placeholder] shown while loading and on failure. */
fun ImageView.loadImage(url: String?, placeholder: Int = Drawables.imagePlaceholder) =
    load(url, placeholder, placeholder)

fun loadWithDefaults(imageView: ImageView, url: String?, placeholder: Int, error: Int) =
    imageView.load(url, placeholder, error)
