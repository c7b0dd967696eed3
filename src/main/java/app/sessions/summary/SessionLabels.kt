/*
 * Chooses label text and icon resources for session actions, plus the wording and color for
 * remaining seats. labelFor picks between two fixed tables by the bookmarked flag, so each
 * LabelType has one plain form and one bookmarked form.
 */
package app.sessions.summary

import android.content.Context
import label.LabelType
import model.LabelModel
import sessions.R

internal object SessionLabels {
    fun labelFor(labelType: LabelType, bookmarked: Boolean): LabelModel =
        if (bookmarked) bookmarkedLabel(labelType) else plainLabel(labelType)

    /**
     * Zero and negative counts both take the no-seats string.
     */
    fun seatsText(context: Context, seatsLeft: Int): String =
        if (seatsLeft > 0) {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument, so 3 yields the plural entry filled with 3.
            context.resources.getQuantityString(R.plurals.seats_left, seatsLeft, seatsLeft)
        } else {
            context.getString(R.string.no_seats_left)
        }

    fun seatsColor(seatsLeft: Int): Int =
        if (seatsLeft > 0) R.color.seats_available else R.color.seats_unavailable

    private fun plainLabel(labelType: LabelType): LabelModel = when (labelType) {
        LabelType.Bookmark -> LabelModel(R.string.label_bookmark, R.drawable.ic_bookmark)
        LabelType.Reserve -> LabelModel(R.string.label_reserve, R.drawable.ic_reserve)
        LabelType.AddToSchedule -> LabelModel(R.string.label_add_to_schedule, R.drawable.ic_reserve)
    }

    private fun bookmarkedLabel(labelType: LabelType): LabelModel = when (labelType) {
        LabelType.Bookmark -> LabelModel(R.string.label_bookmarked, R.drawable.ic_bookmarked)
        LabelType.Reserve -> LabelModel(R.string.label_reserved, R.drawable.ic_reserved)
        LabelType.AddToSchedule -> LabelModel(R.string.label_added_to_schedule, R.drawable.ic_reserved)
    }
}
