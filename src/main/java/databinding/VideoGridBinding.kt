/*
 * Gives typed access to a grid layout's RecyclerView, looked up once by id through requireView
 * when bind wraps the root.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R

/** Binding of layout fragment_video_grid. */
class VideoGridBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = requireView(root, R.id.recyclerView)

    companion object {
        fun bind(view: View) = VideoGridBinding(view)
    }
}
