/*
 * Binds a Banner to a row that is only an ImageView; bind loads the banner's url with the default
 * placeholder.
 */
package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import imageloading.loadImage
import app.ui.theme.Coloring

/** A full-width banner image row. */
class BannerViewHolder private constructor(private val image: ImageView) : RecyclerView.ViewHolder(image) {

    @Suppress("UNUSED_PARAMETER")
    fun bind(banner: Banner, coloring: Coloring) {
        image.loadImage(banner.imageUrl)
    }

    companion object {
        /**
         * The cast requires item_banner's root to be an ImageView; inflating without attaching
         * leaves adding the row to RecyclerView.
         */
        fun create(parent: ViewGroup) = BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false) as ImageView
        )
    }
}
