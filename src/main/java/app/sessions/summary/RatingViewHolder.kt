/*
 * Renders one RatingSection as a title and a SwapRatingBar, both tinted from the Coloring given to
 * bind, and passes user input to Callbacks. bind stores the item and registers this holder as the
 * bar's listener. A rating change then sends a copy of that item with the new rating, and a tap on
 * the row sends the item as it was bound. bind must run before any rating change, since
 * ratingSection is lateinit.
 */
package app.sessions.summary

import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ColoringUtils
import com.dravono.apps.core.ui.utils.inflate
import com.dravono.apps.core.ui.widget.SwapRatingBar
import com.dravono.apps.feature.sessions.details.RatingSection
import databinding.RatingBinding
import app.ui.adapter.BaseViewHolder
import sessions.R
import app.ui.theme.Coloring

internal class RatingViewHolder(
    binding: RatingBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<RatingSection>(binding.root),
    SwapRatingBar.OnRatingChangeListener
{
    private val titleView = binding.title
    private val ratingBar: SwapRatingBar = binding.rating
    private lateinit var ratingSection: RatingSection

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): RatingViewHolder =
            RatingViewHolder(RatingBinding.bind(parent.inflate(R.layout.f_rating)), callbacks)
    }

    override fun onRatingChanged(rating: Float) {
        callbacks.onSectionClicked(ratingSection.copy(rating = rating))
    }

    override fun bind(item: RatingSection, coloring: Coloring) {
        super.bind(item, coloring)
        ratingSection = item
        // A section with no rating yet shows an empty bar, 0f.
        ratingBar.rating = item.rating ?: 0f
        ratingBar.setOnRatingBarClickedListener(this)
        itemView.setOnClickListener { callbacks.onSectionClicked(item) }
        titleView.setTextColor(coloring.textColor)

        ColoringUtils.applyTo(ratingBar, coloring)
    }

    interface Callbacks {
        fun onSectionClicked(
            section: RatingSection,
        )
    }
}
