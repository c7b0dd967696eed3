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
    val itemVideoStreamIncluded = Content(root.findViewById(R.id.itemVideoStreamIncluded)!!)

    /** Binding of the included layout item_video_stream_content. */
    class Content(val root: View) {
        val streamView: View = root.findViewById(R.id.streamView)!!
        val videoContainer: CardView = root.findViewById(R.id.videoContainer)!!
        val speakingBackground: View = root.findViewById(R.id.speakingBackground)!!
        val initials: TextView = root.findViewById(R.id.initials)!!
        val image: ImageView = root.findViewById(R.id.image)!!
        val name: TextView = root.findViewById(R.id.name)!!
    }

    companion object {
        fun bind(view: View) = ItemVideoStreamBinding(view)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemVideoStreamBinding {
            val view = inflater.inflate(R.layout.item_video_stream, parent, false)
            if (attachToParent) parent!!.addView(view)
            return ItemVideoStreamBinding(view)
        }
    }
}
