package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.feature.videos.base.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Binding of layout icon_card. */
class IconCardBinding private constructor(val root: View) {
    val iconImageView: ImageView = root.findViewById(R.id.iconImageView)!!
    val titleText: TextView = root.findViewById(R.id.titleText)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            IconCardBinding(inflateInto(inflater, R.layout.icon_card, parent, attachToParent))
    }
}

/** Binding of layout background_card. */
class BackgroundCardBinding private constructor(val root: View) {
    val backgroundImageView: ImageView = root.findViewById(R.id.backgroundImageView)!!
    val titleText: TextView = root.findViewById(R.id.titleText)!!
    val overlay: View = root.findViewById(R.id.overlay)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BackgroundCardBinding(inflateInto(inflater, R.layout.background_card, parent, attachToParent))
    }
}

/** Binding of layout event_media. */
class EventMediaBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val eventImage: ImageView = root.findViewById(R.id.eventImage)!!
    val playerView: PlayerView = root.findViewById(R.id.playerView)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EventMediaBinding(inflateInto(inflater, R.layout.event_media, parent, attachToParent))
    }
}

/** Binding of layout item_images. */
class ItemImagesBinding private constructor(val root: View) {
    val titleText: TextView = root.findViewById(R.id.titleText)!!
    val categoryNameText: TextView = root.findViewById(R.id.categoryNameText)!!
    val mainImage: ImageView = root.findViewById(R.id.mainImage)!!
    val firstAdditionalImage: ImageView = root.findViewById(R.id.firstAdditionalImage)!!
    val secondAdditionalImage: ImageView = root.findViewById(R.id.secondAdditionalImage)!!
    val thirdAdditionalImage: ImageView = root.findViewById(R.id.thirdAdditionalImage)!!
    val fourthAdditionalImage: ImageView = root.findViewById(R.id.fourthAdditionalImage)!!
    val bookmarkButton: FloatingActionButton = root.findViewById(R.id.bookmarkButton)!!
    val bookmarkSparkButton: SparkButton = root.findViewById(R.id.bookmarkSparkButton)!!
    val imagesOverlay: View = root.findViewById(R.id.imagesOverlay)!!
    val shareButton: ImageView = root.findViewById(R.id.shareButton)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemImagesBinding(inflateInto(inflater, R.layout.item_images, parent, attachToParent))
    }
}
