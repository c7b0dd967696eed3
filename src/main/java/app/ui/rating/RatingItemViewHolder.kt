/*
 * View holder for a list item that shows a rating bar, or a loader while the item is loading, on
 * top of the header and footer that BaseItemViewHolder handles. create inflates the layout and
 * hands its header and footer views to the base class. When the user lifts a finger from the bar,
 * the new rating and then a click are reported through RatingCallbacks.
 */
package app.ui.rating

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRatingBar
import com.dravono.apps.core.ui.utils.colorize
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.widget.DravonoLoader
import app.ui.binding2.RatingLoaderBinding
import app.ui.theme.Coloring
import vj.RatingItem

class RatingItemViewHolder private constructor(
    binding: RatingLoaderBinding,
    views: RatingItemViews,
    private val callbacks: RatingCallbacks,
    shouldDisplaySeparator: (Int) -> Boolean
) : BaseItemViewHolder<RatingItem>(views, callbacks, shouldDisplaySeparator) {

    private val ratingBar: AppCompatRatingBar = binding.ratingBar
    private val loader: DravonoLoader = binding.loader

    override fun bind(item: RatingItem, coloring: Coloring) {
        super.bind(item, coloring)

        // A missing rating is shown as zero stars.
        ratingBar.rating = item.rating ?: 0f

        ratingBar.colorize(coloring)

        // The bar becomes INVISIBLE rather than GONE so it keeps its space in the layout, while
        // the loader is GONE whenever the item is not loading.
        ratingBar.visibility = if (item.isLoading) View.INVISIBLE else View.VISIBLE
        loader.applyColoring(coloring)
        loader.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        ratingBar.setOnTouchListener { ratingView, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Posting defers the callbacks until after onTouchEvent below has applied the
                // touch, so submitRating reads the updated rating.
                ratingBar.post { submitRating(item) }
            }

            // Pass the event back to the calling view, so that the rating can actually
            // be set
            ratingView.onTouchEvent(event)
        }
    }

    private fun submitRating(item: RatingItem) {
        callbacks.onRatingChanged(item, ratingBar.rating)
        callbacks.onItemClicked(item)
    }

    companion object {

        fun create(parent: ViewGroup,
            callbacks: RatingCallbacks,
            shouldDisplaySeparator: (Int) -> Boolean): RatingItemViewHolder {
            val binding = RatingLoaderBinding.inflate(parent.inflater, parent, false)

            val views = with(binding) {
                RatingItemViews(
                    root,
                    header.title,
                    header.agoText,
                    header.details,
                    footer.separator
                )
            }

            return RatingItemViewHolder(
                binding,
                views,
                callbacks,
                shouldDisplaySeparator
            )
        }
    }

    interface RatingCallbacks : BaseItemViewHolder.ItemCallbacks {
        fun onRatingChanged(item: RatingItem, rating: Float)
    }
}
