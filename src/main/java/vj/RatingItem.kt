package vj

import app.ui.rating.BaseItemViewHolder
import java.time.ZonedDateTime

/** A feed entry asking for a rating: the rating given so far (null for none), or a pending save. */
data class RatingItem(
    override val title: String,
    override val time: ZonedDateTime,
    override val details: String?,
    val rating: Float?,
    val isLoading: Boolean,
) : BaseItemViewHolder.Item
