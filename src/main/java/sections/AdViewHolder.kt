/*
 * Inflates the ad layout, whose root must be an ImageView, and binds an ad by loading its image;
 * the coloring argument is accepted but not read.
 */
package sections

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import imageloading.loadImage
import app.ui.theme.Coloring

/** An ad row: the ad's image, full width. */
class AdViewHolder private constructor(private val image: ImageView) : RecyclerView.ViewHolder(image) {

    @Suppress("UNUSED_PARAMETER")
    fun bind(content: AdContent, coloring: Coloring) {
        // The ad id also serves as the accessibility description.
        image.contentDescription = content.adId
        image.loadImage(content.imageUrl)
    }

    companion object {
        fun create(parent: ViewGroup) = AdViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false) as ImageView
        )
    }
}
