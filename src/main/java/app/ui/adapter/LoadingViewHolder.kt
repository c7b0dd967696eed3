/*
 * Placeholder row holder whose bind only reveals the placeholder and starts the shimmer; either
 * part may be absent, and is then skipped.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Placeholder row shown while a list loads. [bind] starts the shimmer, if the row has one, and
 * shows the optional [placeholder] view (a divider or a skeleton block).
 */
class LoadingViewHolder(
    root: View,
    private val shimmer: ShimmerFrameLayout? = null,
    private val placeholder: View? = null,
) : RecyclerView.ViewHolder(root) {

    fun bind() {
        placeholder?.visibility = View.VISIBLE
        shimmer?.startShimmer()
    }
}
