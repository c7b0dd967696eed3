/*
 * Binds a video stream tile in two levels. The outer binding finds the included content view by
 * id, and Content then looks up the stream view, video card, speaking background, initials, image
 * and name inside that included root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dravono.apps.R

/** Binding of layout item_video_stream, a tile of the call's stream layout. */
class ItemVideoStreamBinding private constructor(val root: View) {
    /**
     * Content receives the included view as its root, so its lookups search only inside the
     * include.
     */
    val itemVideoStreamIncluded = Content(requireView(root, R.id.itemVideoStreamIncluded))

    /** Binding of the included layout item_video_stream_content. */
    class Content(val root: View) {
        val streamView: View = requireView(root, R.id.streamView)
        val videoContainer: CardView = requireView(root, R.id.videoContainer)
        val speakingBackground: View = requireView(root, R.id.speakingBackground)
        val initials: TextView = requireView(root, R.id.initials)
        val image: ImageView = requireView(root, R.id.image)
        val name: TextView = requireView(root, R.id.name)
    }

    companion object {
        /**
         * Binds a view that already exists without inflating; its lookups run the same way as
         * after inflate.
         */
        fun bind(view: View) = ItemVideoStreamBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemVideoStreamBinding {
            val view = inflater.inflate(R.layout.item_video_stream, parent, false)
            // parent must be non-null when attachToParent is true.
            if (attachToParent) parent!!.addView(view)
            return ItemVideoStreamBinding(view)
        }
    }
}
