/*
 * Binds a HeaderItem into a session summary card and keeps its live badge current. bind fills the
 * views from the item and the current Coloring, using helpers for buttons, place, seats and time
 * text, and routes clicks to the Callbacks given at construction. After binding it starts a
 * repeating Rx interval whose ticks recompute the live badge and remaining time on the main
 * thread. That subscription lives in refreshDisposable and is disposed before each restart and
 * when the holder is recycled. The bookmark spark button reports its toggles back through the
 * SparkButtonListener methods at the end.
 */
package app.sessions.summary

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.TextViewCompat
import app.ui.theme.Coloring
import colors.alpha
import com.dravono.apps.core.common.DateProvider
import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.common.isSameDay
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.dravono.apps.core.ui.utils.DurationFormatter
import com.dravono.apps.core.ui.utils.color
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.format
import com.dravono.apps.core.ui.utils.inflater
import com.dravono.apps.core.ui.utils.setTextStyle
import com.dravono.apps.feature.sessions.details.HeaderItem
import com.dravono.apps.feature.sessions.details.PlaceVisibility
import com.dravono.apps.feature.sessions.details.PlaceVisibility.Hidden
import com.dravono.apps.feature.sessions.details.PlaceVisibility.Visible
import com.dravono.apps.feature.sessions.details.PlaceVisibility.VisibleWithRedirection
import databinding.SessionSummaryBinding
import dateformat.DateFormat
import designsystem.R as DesignR
import imageloading.load
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.toImmutableList
import schedule.SeatsInfo as Seats
import label.LabelType
import sessionbuttons.SessionButton
import sessionbuttons.SessionButtons
import sessions.R
import spark.SparkButtonListener
import tags.TextTags
import theme.AppTheme
import tickets.TicketIcons
import timber.log.Timber
import app.ui.adapter.BaseViewHolder

/**
 * Because one holder is rebound to different items, each bind step sets visibility and content
 * again. For the discussion, main and time conflict buttons, a listener is set only in the branch
 * that shows the view, so an earlier listener can stay on a hidden view.
 */
class SummarySectionViewHolder(
    private val binding: SessionSummaryBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<HeaderItem>(binding.root), SparkButtonListener {
    /**
     * Subscription for the live badge refresh; null when no timer is running, and replaced on
     * every bind.
     */
    private var refreshDisposable: Disposable? = null
    private val durationFormatter = DurationFormatter(StringResourceProvider(binding.root.context))
    private val seatsText = binding.limitText
    private val bookmarkSparkButton = binding.bookmarkSparkButton
    private val bookmarkButton = binding.bookmarkButton
    private val tagsView = binding.tagsComposeView
    private val discussionButton = binding.discussionButton
    private val mainButton = binding.mainButton
    private val countdown = binding.counter
    private val startAtText = binding.startAtText
    /**
     * The "from" and "to" strings are read once here and reused in every formatTimeRange call.
     */
    private val fromLabel = context.getString(R.string.from)
    private val toLabel = context.getString(R.string.to)
    /**
     * Used only for the countdown window check in bind; updateLiveBadge reads ZonedDateTime.now()
     * directly instead.
     */
    private val clock = DateProvider()
    private val dateFormatter = formatters().dateFormatter()

    init {
        // Registers this holder so that onEvent and the animation callbacks below receive the
        // spark button's toggles.
        bookmarkSparkButton.setEventListener(this)
    }

    interface Callbacks {
        fun onShowOnMap()
        fun onTimeConflictClicked()
        fun onOpenDiscussion(
            discussion: Discussion,
            videoStream: UniversalVideoStream?,
            imageUrl: String?
        )

        fun onBookmarkClicked()
        fun onSessionDetails()
        fun onTicketClicked()
    }

    companion object Factory {
        private const val REFRESH_INTERVAL_SECONDS = 10L
        /**
         * Serves two rules: the countdown shows only for a stream starting within the next 24
         * hours, and bindTimeText switches the end to a full date once a session lasts 24 hours or
         * more.
         */
        private const val HOURS_PER_DAY = 24L
        fun create(parent: ViewGroup, callbacks: Callbacks): SummarySectionViewHolder {
            // Inflated with attachToParent false, so parent only supplies layout params and the
            // view is not added to it here.
            val binding = SessionSummaryBinding
                .inflate(inflater(parent), parent, false)
            return SummarySectionViewHolder(binding, callbacks)
        }
    }

    private fun onTimeConflictClick(view: View) {
        callbacks.onTimeConflictClicked()
    }

    private fun onDetailsClick(view: View) {
        callbacks.onSessionDetails()
    }

    private fun bindButtons(
        section: HeaderItem,
        sessionButtons: SessionButtons,
        coloring: Coloring
    ) {
        bindMainButton(section, sessionButtons, coloring)

        val discussion = sessionButtons.discussion()
        // Shown only when SessionButtons offers a discussion; the click listener is set only then,
        // so a hidden button may keep the listener from an earlier item.
        discussionButton.visibility =
            if (discussion != null) VISIBLE else GONE

        if (discussion != null) {
            discussionButton.setOnClickListener { view: View? ->
                callbacks.onOpenDiscussion(
                    discussion.discussion(),
                    section.stream,
                    section.imageUrl
                )
            }
        }

        // Both bookmark views share one visibility rule, but bindBookmark below configures only
        // the spark button.
        arrayOf(bookmarkSparkButton, bookmarkButton).forEach {
            it.visibility = if (sessionButtons.bookmark() != null) VISIBLE else GONE
        }

        val bookmark = sessionButtons.bookmark()
        if (bookmark != null) {
            bindBookmark(bookmark, coloring)
        }
    }

    private fun bindBookmark(bookmarkAction: SessionButton.Bookmark, coloring: Coloring) {
        bookmarkSparkButton.isChecked = bookmarkAction.checked()
        bookmarkSparkButton.isEnabled = bookmarkAction.enabled()

        // Label type Bookmark selects the star drawables; any other type selects the favorite
        // drawables.
        val labels = bookmarkLabels(bookmarkAction.type() == LabelType.Bookmark)

        bookmarkSparkButton.setActiveImage(labels.active())
        bookmarkSparkButton.setInactiveImage(labels.inactive())
        bookmarkSparkButton.setActiveImageTint(coloring.primaryColor)
        // Both sparkle colours are the section's primary colour.
        bookmarkSparkButton.setColors(coloring.primaryColor, coloring.primaryColor)
    }

    private fun bindPlace(place: PlaceVisibility) {
        // Place text shows for Visible and VisibleWithRedirection; miroZa shows only for
        // VisibleWithRedirection.
        binding.placeText.visibility = if (place !is Hidden) VISIBLE else GONE
        binding.miroZa.visibility = if (place is VisibleWithRedirection) VISIBLE else GONE

        // Only the redirecting variant opens the map; for the others the null listener clears any
        // listener left from a previous bind.
        val listener: View.OnClickListener? = if (place is VisibleWithRedirection) {
            View.OnClickListener {
                callbacks.onShowOnMap()
            }
        } else {
            null
        }

        arrayOf(binding.placeText, binding.miroZa).forEach { it.setOnClickListener(listener) }

        val text: String? = when (place) {
            Hidden -> null
            is Visible -> place.place
            is VisibleWithRedirection -> place.place
        }

        binding.placeText.text = text
    }

    private fun disposeLiveBadgeTimer() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    private fun formatTimeRange(
        startsAt: ZonedDateTime,
        endsAt: ZonedDateTime,
        duration: Duration,
        endDateFormat: DateFormat
    ): String {
        // Only the start is capitalized, and the end uses the format chosen in bindTimeText. The
        // result reads: start, "from" label, end, "to" label, then the formatted duration.
        val start = dateFormatter.format(startsAt, DateFormat.DATETIME_FULL).capitalize()
        val ends = dateFormatter.format(endsAt, endDateFormat)
        return "$start $fromLabel $ends $toLabel ${durationFormatter.format(duration)}"
    }

    private fun bookmarkLabels(labelTypeIsBookmark: Boolean): BookmarkIcons {
        return if (labelTypeIsBookmark) {
            BookmarkIcons(
                R.drawable.ic_star_unchecked,
                R.drawable.ic_bookmark_unchecked_selected
            )
        } else {
            BookmarkIcons(
                R.drawable.ic_favorite_unchecked,
                R.drawable.ic_favorite_unchecked_selected
            )
        }
    }

    private fun bookmarkTint(bookmarked: Boolean, coloring: Coloring): Int {
        return if (bookmarked) {
            // A checked bookmark gets the primary colour passed through alpha with 20, and an
            // unchecked one gets the solid primary colour. bookmarkTextColor pairs with this,
            // giving primary text on the checked tint and on_primary text on the unchecked one.
            alpha(coloring.primaryColor, 20)
        } else {
            coloring.primaryColor
        }
    }

    private fun bookmarkTextColor(bookmarked: Boolean, coloring: Coloring): Int {
        return if (bookmarked) {
            coloring.primaryColor
        } else {
            context.color(R.color.on_primary)
        }
    }

    private fun bindMainButton(
        section: HeaderItem,
        sessionButtons: SessionButtons,
        coloring: Coloring
    ) {
        // With no main button the view is hidden, and the null branch below leaves its previous
        // text, colours and listener as they were.
        mainButton.visibility = if (sessionButtons.main() != null) VISIBLE else GONE
        val main = sessionButtons.main()

        when (main) {
            is SessionButton.Bookmark -> {
                mainButton.backgroundTintList =
                    colorStateList(bookmarkTint(main.checked(), coloring))

                mainButton.isEnabled = main.enabled()

                // Label and icon depend on both the label type and the checked state, so they
                // change when a rebind brings a toggled bookmark.
                val labels = SessionLabels.labelFor(main.type(), main.checked())
                val textColor = bookmarkTextColor(main.checked(), coloring)
                mainButton.text = context.getString(labels.labelRes()).format(
                    context,
                    icon = labels.iconRes(),
                    color = textColor
                )
                mainButton.setTextColor(textColor)
                // This reads the enabled state captured at bind time, the same value given to
                // isEnabled above.
                mainButton.setOnClickListener {
                    if (main.enabled()) {
                        callbacks.onBookmarkClicked()
                    }
                }
            }

            is SessionButton.Discussion -> {
                val textColor = context.color(R.color.on_primary)

                // The discussion's own buttonLabel wins, with join_discussion as the fallback.
                // Discussion and ticket buttons are always enabled.
                mainButton.text = (
                    main.discussion().buttonLabel ?: context.getString(R.string.join_discussion)
                ).format(context, icon = DesignR.drawable.ic_discussion, color = textColor)

                mainButton.backgroundTintList = colorStateList(coloring.primaryColor)
                mainButton.setTextColor(textColor)
                mainButton.isEnabled = true
                mainButton.setOnClickListener {
                    callbacks.onOpenDiscussion(
                        main.discussion(),
                        section.stream,
                        section.imageUrl
                    )
                }
            }

            is SessionButton.Ticket -> {
                val icon = TicketIcons.iconFor(main.ticket())
                // Unlike the other branches, no colour is passed to format here, only the ticket's
                // icon.
                mainButton.text = context.getString(R.string.get_ticket)
                    .format(context, icon = icon)
                mainButton.setTextColor(context.color(R.color.on_primary))
                mainButton.backgroundTintList =
                    colorStateList(coloring.primaryColor)
                mainButton.isEnabled = true
                mainButton.setOnClickListener {
                    callbacks.onTicketClicked()
                }
            }

            null -> Unit
        }
    }

    private fun bindSeats(seatsInfo: Seats) {
        // Unknown hides the seat text. Known always refreshes its colour and text but shows them
        // only when total is positive; for example, total 0 is bound yet stays GONE.
        val isVisible = when (seatsInfo) {
            Seats.Unknown -> false
            is Seats.Known -> {
                bindSeatsLeft(seatsInfo.left())
                seatsInfo.total() > 0
            }
        }

        seatsText.visibility = if (!isVisible) GONE else VISIBLE
    }

    private fun updateLiveBadge(item: HeaderItem) {
        val time = ZonedDateTime.now()
        // The bounds are strict: at exactly startsAt or endsAt the item does not count as live.
        val itemIsLive = item.startsAt.isBefore(time) && item.endsAt.isAfter(time)
        // Integer division truncates: 150 seconds before the end gives 2 minutes and 59 seconds
        // gives 0. After the end the value is negative.
        val minutesLeft = ((item.endsAt.toEpochSecond() - time.toEpochSecond()) / 60).toInt()
        // Both flags use the same expression; they differ only in which views they drive below.
        val badgeVisible = itemIsLive && item.isLive
        val badgeWithTimeVisible = itemIsLive && item.isLive

        binding.liveBadgeWithTimeLeftContainer.visibility =
            if (badgeVisible) VISIBLE else GONE
        // The plain live badge also requires that the item has no video stream.
        binding.liveBadge.visibility =
            if (badgeWithTimeVisible && !item.hasVideoStream) VISIBLE else GONE
        // Time left shows only while the item is live and isSameDay(time, item.endsAt) holds.
        binding.timeLeft.visibility =
            when {
                badgeWithTimeVisible &&
                        isSameDay(time, item.endsAt) -> VISIBLE
                else -> GONE
            }

        // At zero or fewer minutes the text is not rewritten, so during the final 59 seconds the
        // value from an earlier tick stays on screen.
        if (minutesLeft > 0) {
            val endsText = context.getString(
                R.string.time_left,
                durationFormatter.format(Duration.ofMinutes(minutesLeft.toLong()))
            )
            binding.timeLeft.text = endsText
        }
    }

    // Refreshes the live badge immediately, then every REFRESH_INTERVAL_SECONDS
    private fun startLiveBadgeTimer(item: HeaderItem) {
        // Disposing first stops an earlier item's interval from running alongside the new one
        // after a rebind.
        disposeLiveBadgeTimer()
        // Observable.interval emits on RxJava's computation scheduler, so observeOn moves each
        // tick to the main thread before views are touched. The interval runs until it is
        // disposed.
        refreshDisposable =
            Observable.interval(0, REFRESH_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { logRefreshError(it) },
                    onNext = { onLiveBadgeTick(item, it) }
                )
    }

    private fun logRefreshError(error: Throwable) {
        // Errors are only logged at debug level. After onError the interval has terminated, so the
        // badge stays as it is until the next bind.
        Timber.d(error, "Error refreshing live badge")
    }

    private fun onLiveBadgeTick(item: HeaderItem, tick: Long) {
        // The tick count is ignored. Posting to the main looper runs the update as a separate
        // main-thread message rather than inline in the subscriber.
        Handler(Looper.getMainLooper()).post {
            updateLiveBadge(item)
        }
    }

    private fun bindTimeText(startsAt: ZonedDateTime, endsAt: ZonedDateTime) {
        val duration = Duration.between(startsAt, endsAt)
        // Whole hours are compared: 23h59m gives 23, so the end shows as time only; 24 hours or
        // more shows the full end date and time.
        val endDateFormat = if (duration.toHours().toInt() < HOURS_PER_DAY) {
            DateFormat.TIME_ONLY
        } else {
            DateFormat.DATETIME_FULL
        }

        binding.timeText.text =
            formatTimeRange(startsAt, endsAt, duration, endDateFormat)
    }

    private fun bindSeatsLeft(seatsLeft: Int) {
        // A single colour list from SessionLabels.seatsColor tints both the compound drawable and
        // the text.
        val list = colorStateList(
            context.color(
                SessionLabels.seatsColor(
                    seatsLeft
                )
            )
        )
        TextViewCompat.setCompoundDrawableTintList(seatsText, list)
        seatsText.setTextColor(list)
        seatsText.text = SessionLabels.seatsText(seatsText.context, seatsLeft)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: HeaderItem, coloring: Coloring) {
        super.bind(item, coloring)

        val stream = item.stream
        // The countdown and the start text use the stream's start. The time text and live badge
        // use the item's startsAt and endsAt.
        val startsAt: ZonedDateTime? = stream?.startsAt

        // The countdown is visible only when the stream starts in the future, within the next 24
        // hours, and the item is live. For example, a start 3 hours ahead shows it and a start 25
        // hours ahead hides it.
        countdown.visibility =
            if (
                startsAt != null &&
                startsAt.isAfter(clock.now()) &&
                startsAt.isBefore(clock.now().plusHours(HOURS_PER_DAY)) &&
                item.isLive
            )
                VISIBLE
            else
                GONE

        // The countdown target is set whenever a start exists, even while the view is hidden.
        if (startsAt != null) {
            countdown.setCountDown(startsAt)
        }

        binding.titleText.text = item.title

        binding.imageCard.visibility = if (item.imageUrl != null) VISIBLE else GONE
        // load is called even for a null URL; imageCard is already hidden in that case.
        binding.image.load(item.imageUrl)

        bindButtons(item, item.sessionButtons, coloring)

        tagsView.visibility =
            if (item.tags?.isNotEmpty() == true) VISIBLE else GONE
        // Content is set even when tags are null or empty, using an empty list while the view is
        // GONE.
        tagsView.setContent {
            AppTheme(coloring = coloring) {
                TextTags(tags = (item.tags ?: emptyList()).toImmutableList())
            }
        }

        bindTimeText(item.startsAt, item.endsAt)
        binding.timeText.visibility = if (item.showTimeText) VISIBLE else GONE
        // The conflict button needs both a conflict and visible time text.
        binding.timeConflictButton.visibility =
            if (item.hasUserAgendaConflict && item.showTimeText) VISIBLE else GONE

        // A conflict recolours the time text even when it is hidden, and the conflict click
        // listener is set only in this branch.
        if (item.hasUserAgendaConflict) {
            binding.timeText.setTextStyle(R.color.time_conflict, R.color.time_conflict)
            binding.timeConflictButton.setOnClickListener { onTimeConflictClick(it) }
        } else {
            binding.timeText.setTextStyle(R.color.time_text, R.color.time_icon)
        }

        binding.detailsButton.visibility =
            if (item.canSeeDetails) VISIBLE else GONE
        binding.detailsButton.imageTintList = colorStateList(coloring.primaryColor)
        binding.detailsButton.setOnClickListener { onDetailsClick(it) }

        // Date and time are formatted separately, each with its first letter uppercased, then
        // inserted into starts_at. Without a stream start the text keeps its previous value.
        if (startsAt != null) {
            val startsDate =
                dateFormatter.format(startsAt, DateFormat.DATE_FULL_YEAR)
                    .replaceFirstChar { it.uppercase() }
            val startsTime =
                dateFormatter.format(startsAt, DateFormat.TIME_ONLY)
                    .replaceFirstChar { it.uppercase() }
            startAtText.text =
                context.getString(R.string.starts_at).format(startsDate, startsTime)
        }

        startAtText.visibility =
            if (startsAt != null && item.isLive) VISIBLE else GONE

        bindPlace(item.place)

        binding.typeText.text = item.type
        binding.typeText.visibility = if (item.type?.isNotBlank() == true) VISIBLE else GONE

        bindSeats(item.seatsInfo)

        // Each bind restarts the timer for this item. The first tick fires immediately, so the
        // live badge is set right after binding.
        startLiveBadgeTimer(item)

        binding.titleText.setTextColor(coloring.textColor)
    }

    override fun onEvent(button: ImageView, buttonState: Boolean) {
        if (!buttonState) {
            // Previously it was bookmarked, and now it's not. Meaning it's a delete action
            callbacks.onBookmarkClicked()
        }
    }

    override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) {
    }

    override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) {
        // Unlike onEvent, this path calls onBookmarkClicked for either buttonState.
        callbacks.onBookmarkClicked()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Stops the refresh so that a recycled holder no longer updates its views for the item it
        // held before.
        disposeLiveBadgeTimer()
    }
}
