/*
 * Binds one Program into a row: a title, a line built from start date, end time and duration, an
 * optional banner, and an attend button that follows the bookmark state and capacity. Formatters
 * and strings are resolved once per holder from its context. bind installs fresh click and
 * bookmark listeners on every call, so a recycled row reports the item it currently shows. Row
 * clicks and bookmark events go to ProgramViewHolderCallbacks.
 */
package schedule

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resources.AppStrings
import app.resources.Drawables
import app.ui.binding.ProgramItemBinding
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.isBookmarked
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import dateformat.DateFormatter
import imageloading.loadImage
import java.time.Duration
import spark.SparkButtonListener
import app.ui.theme.Coloring

class ProgramViewHolder(
    private val binding: ProgramItemBinding,
    private val callbacks: ProgramViewHolderCallbacks,
    private val displayBanner: Boolean,
    startPattern: String = "EEEE MMMM d, yyyy T",
) : BaseViewHolder<Program>(binding.root) {
    /**
     * Built once in the constructor and reused on every bind; the date formatter uses
     * startPattern, while the time formatter always uses "T".
     */
    private val dateFormatter =
        DateFormatter.getFormatter(context, startPattern)
    private val timeFormatter =
        DateFormatter.getFormatter(context, "T")
    private val atText = context.getString(AppStrings.at)
    private val lengthText = context.getString(AppStrings.time_length)

    @SuppressLint("SetTextI18n")
    override fun bind(item: Program, coloring: Coloring) {
        super.bind(item, coloring)

        with(binding) {
            programTypeIndicator.setBackgroundColor(coloring.accentColor)
            sessionItemTitleTextview.text = item.title
            sessionItemTitleTextview.setTextColor(coloring.textColor)

            // Example: a start of 10:00 and an end of 11:30 give 90 minutes; toMinutes drops any
            // leftover seconds.
            val duration = Duration.between(item.startTime, item.endTime)

            // The text reads as the formatted start with its first character title-cased, the at
            // text, the formatted end time, the length text, and the duration string built from
            // the minute count.
            sessionItemConferenceTextview.text =
                "${dateFormatter.format(item.startTime).replaceFirstChar { it.titlecase() }} $atText ${
                    timeFormatter.format(item.endTime)
                } $lengthText ${
                    context.getString(
                        AppStrings.durationInMinutes,
                        duration.toMinutes().toString()
                    )
                }"

            // The image is only requested when the banner is shown; the two visibility lines below
            // still run in both cases.
            if (displayBanner) {
                bannerImage.loadImage(
                    item.imageUrl,
                    Drawables.placeholder16_9
                )
            }

            playButton.visibility = if (displayBanner) View.VISIBLE else View.GONE
            bannerImage.visibility = if (displayBanner) View.VISIBLE else View.GONE

            bindBookmark(item, coloring)

            itemView.setOnClickListener {
                callbacks.onItemClick(item)
            }

            // Bookmark clicks reach callbacks from two places: from onEvent when the new state is
            // false, and from onEventAnimationEnd whatever the state.
            attendButton.setEventListener(object : SparkButtonListener {
                override fun onEvent(button: ImageView, buttonState: Boolean) {
                    if (!buttonState) {
                        callbacks.onBookmarkClick(item)
                    }
                }

                override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) {}

                override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) {
                    callbacks.onBookmarkClick(item)
                }
            })
        }
    }

    private fun bindBookmark(item: Program, coloring: Coloring) {
        // Pending, Unavailable or unknown hides the attend button completely; only Resolved binds its state.
        when (val bookmark = item.bookmarkState) {
            is BookmarkState.Bookmarkable.Resolved -> bindAttendButton(item, bookmark.isBookmarked, coloring)
            BookmarkState.Bookmarkable.Pending, BookmarkState.Unavailable, null -> {
                with(binding.attendButton) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The button takes the accent colour for its colours and tint, its enabled state from
     * item.enabled and its checked state from bookmarked.
     */
    private fun bindAttendButton(item: Program, bookmarked: Boolean, coloring: Coloring) {
        with(binding.attendButton) {
            setColors(coloring.accentColor, coloring.accentColor)
            setActiveImageTint(coloring.accentColor)
            isEnabled = item.enabled
            isChecked = bookmarked
            // Shown only for attendable items that still have room or are already bookmarked.
            visibility =
                if (item.attendable && (!item.full || bookmarked)) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Always uses the default startPattern, because no pattern is passed to the constructor.
         */
        fun create(
            parent: ViewGroup,
            programViewHolderCallbacks: ProgramViewHolderCallbacks,
            displayBanner: Boolean,
        ): ProgramViewHolder {
            val binding = ProgramItemBinding.inflate(parent.layoutInflater, parent, false)
            return ProgramViewHolder(binding, programViewHolderCallbacks, displayBanner)
        }
    }

    interface ProgramViewHolderCallbacks {
        fun onItemClick(program: Program)
        fun onBookmarkClick(program: Program)
    }
}
