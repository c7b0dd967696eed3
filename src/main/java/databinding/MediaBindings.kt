/*
 * Bindings for the media cards and image items. Each private constructor finds its views by id
 * from the root it is given, and each companion inflate builds that root through inflateInto. A
 * missing id throws NullPointerException that names it.
 */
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
    /**
     * Each field's declared type sets the lookup's type. A view of another class at that id fails
     * with ClassCastException on assignment.
     */
    val iconImageView: ImageView = requireView(root, R.id.iconImageView)
    val titleText: TextView = requireView(root, R.id.titleText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            IconCardBinding(inflateInto(inflater, R.layout.icon_card, parent, attachToParent))
    }
}

/** Binding of layout background_card. */
class BackgroundCardBinding private constructor(val root: View) {
    val backgroundImageView: ImageView = requireView(root, R.id.backgroundImageView)
    val titleText: TextView = requireView(root, R.id.titleText)
    val overlay: View = requireView(root, R.id.overlay)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BackgroundCardBinding(inflateInto(inflater, R.layout.background_card, parent, attachToParent))
    }
}

/** Binding of layout event_media. */
class EventMediaBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = requireView(root, R.id.recyclerView)
    val eventImage: ImageView = requireView(root, R.id.eventImage)
    /**
     * Typed as the app's PlayerView, so the layout must put that class at this id.
     */
    val playerView: PlayerView = requireView(root, R.id.playerView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EventMediaBinding(inflateInto(inflater, R.layout.event_media, parent, attachToParent))
    }
}

/** Binding of layout item_images. */
class ItemImagesBinding private constructor(val root: View) {
    val titleText: TextView = requireView(root, R.id.titleText)
    val categoryNameText: TextView = requireView(root, R.id.categoryNameText)
    val mainImage: ImageView = requireView(root, R.id.mainImage)
    /**
     * The four additional images are separate ids, each required, so a layout showing fewer images
     * still has to declare all four.
     */
    val firstAdditionalImage: ImageView = requireView(root, R.id.firstAdditionalImage)
    val secondAdditionalImage: ImageView = requireView(root, R.id.secondAdditionalImage)
    val thirdAdditionalImage: ImageView = requireView(root, R.id.thirdAdditionalImage)
    val fourthAdditionalImage: ImageView = requireView(root, R.id.fourthAdditionalImage)
    val bookmarkButton: FloatingActionButton = requireView(root, R.id.bookmarkButton)
    /**
     * The plain floating button and the spark button are looked up separately, and both must
     * exist.
     */
    val bookmarkSparkButton: SparkButton = requireView(root, R.id.bookmarkSparkButton)
    val imagesOverlay: View = requireView(root, R.id.imagesOverlay)
    val shareButton: ImageView = requireView(root, R.id.shareButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemImagesBinding(inflateInto(inflater, R.layout.item_images, parent, attachToParent))
    }
}
