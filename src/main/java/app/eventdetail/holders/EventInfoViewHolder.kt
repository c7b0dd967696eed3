/*
 * Builds the info block of an event as a vertical stack of rows inside one container, rebuilding
 * it on every bind. bind always adds the date row first, then adds timezone, title and description
 * rows only when they apply, each after a divider. The date row uses a formatter picked from the
 * item's timezone info. Taps on the timezone button and the title action icon go to the
 * SponsorCallbacks passed to create. The whole item view is then tinted with a copy of the
 * coloring whose accent is the colorSectionAccent theme attribute.
 */
package app.eventdetail.holders

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.UnderlinedActionBinding
import colorfilters.BlendMode
import colorfilters.ColorFilterFactory
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.ui.utils.TimezoneLabels
import com.dravono.apps.core.ui.utils.applyTintColor
import com.dravono.apps.core.ui.utils.colorStateList
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.inflateLayout
import com.dravono.apps.core.ui.utils.inflaterFrom
import com.dravono.apps.core.ui.utils.resolveAttr
import com.dravono.apps.core.ui.utils.tint
import com.dravono.apps.core.ui.utils.toDisplayText
import databinding.EventInfoBinding
import databinding.ExpandableTextBinding
import databinding.SectionRowBinding
import dateformat.DateFormat
import dates.DateFormatter
import drawables.DrawableUtils
import items.EventSectionItem
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import logging.Logger
import app.ui.adapter.BaseViewHolder
import resources.R
import textformat.formatToCaptionText
import app.ui.theme.Coloring
import ui.community.SponsorCallbacks

class EventInfoViewHolder private constructor(
    binding: EventInfoBinding,
    private val callbacks: SponsorCallbacks
) : BaseViewHolder<EventSectionItem>(binding.root) {

    private val sectionContainer = binding.sectionContainer

    override fun bind(item: EventSectionItem, coloring: Coloring) {
        super.bind(item, coloring)
        // The holder is recycled across items, so rows from the previous bind are cleared first;
        // otherwise each bind would append a second set.
        sectionContainer.removeAllViews()

        val formatter = dateFormatters().formatterFor(item.timezoneInfo)

        addDateSection(item, sectionContainer, formatter)
        addTimezoneSection(item, sectionContainer, coloring)
        addTitleSection(item, sectionContainer, coloring)
        addDescription(item, sectionContainer, coloring)

        (itemView as? ViewGroup)?.applyTintColor(
            coloring.copy(accentColor = context.resolveAttr(R.attr.colorSectionAccent))
        )
    }

    private fun addTitleSection(
        section: EventSectionItem,
        parent: LinearLayout,
        coloring: Coloring
    ) {
        // A null title adds neither the divider nor the row.
        val title = section.title ?: return

        parent.addView(createDivider())
        val binding = SectionRowBinding.inflate(parent.inflaterFrom, parent, false)

        binding.icon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_title_row))
        binding.actionIcon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_title_action))
        binding.titleText.text = title

        binding.titleText.setTextColor(coloring.textColor)
        binding.actionIcon.drawable.colorFilter =
            ColorFilterFactory.create(coloring.accentColor, BlendMode.SRC_ATOP)

        binding.actionIcon.setOnClickListener { callbacks.onSponsorsRefresh() }

        parent.addView(binding.root)
    }

    private fun addTimezoneSection(
        section: EventSectionItem,
        parent: LinearLayout,
        coloring: Coloring
    ) {
        val timezoneInfo = section.timezoneInfo
        // ZoneId.of throws for a malformed or unknown id, and that exception leaves bind. A null
        // timezone gives a null zone, so the row is always shown.
        val eventZone = timezoneInfo.timezone?.let { ZoneId.of(it) }

        // Zones are compared only by their offset at this moment, so a different zone with the
        // same current offset as the device also skips the row.
        if (eventZone != null && eventZone.isSameOffset(ZoneId.systemDefault())) {
            Logger.log("Event timezone the same like device timezone, skipping timezone switch")
            return
        }

        parent.addView(createDivider())

        val binding = UnderlinedActionBinding.inflate(parent.inflaterFrom, parent, false)

        // The binding is newly inflated on every bind, so the bold accent style for HYBRID events
        // never needs resetting for other types.
        binding.descriptionText.apply {
            if (timezoneInfo.type == EventType.HYBRID) {
                setTextStyle(Typeface.BOLD)
                setTextColor(coloring.accentColor)
                binding.imageView.imageTintList = coloring.accentColor.colorStateList()
            }
        }

        // When the event zone is shown but is null, the name falls back to "??".
        binding.descriptionText.text = if (!timezoneInfo.isDeviceTimezone()) {
            val zoneName =
                eventZone?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: "??"
            context.getString(R.string.event_timezone_format, zoneName)
        } else {
            context.getString(
                R.string.device_timezone_format,
                ZoneId.systemDefault().getDisplayName(TextStyle.FULL, Locale.getDefault())
            )
        }

        binding.actionButton.text = TimezoneLabels.label(timezoneInfo.isDeviceTimezone())
        binding.actionButton.tint(coloring.accentColor)

        binding.actionButton.setOnClickListener { callbacks.onTimezoneSwitch() }

        parent.addView(binding.root)

    }

    private fun addDateSection(
        section: EventSectionItem,
        parent: LinearLayout,
        dateFormatter: DateFormatter
    ) {
        val binding = SectionRowBinding.inflate(parent.inflaterFrom, parent, false)
        binding.icon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_date))
        // Three cases: with no end date, one full date-time; with a start and end on the same
        // calendar date, the date followed by both times; otherwise both full date-times in
        // date_range_format. The dates are compared by their own calendar dates, not converted
        // through the formatter.
        val dateString = when {
            section.endDate == null -> dateFormatter.format(section.startDate, DateFormat.DATETIME_FULL)
            section.startDate.toLocalDate() == section.endDate.toLocalDate() -> {
                // This word falls in the middle of the sentence, so it is lowercased.
                val fromText = context.getString(R.string.time_from).lowercase()
                val startTime = dateFormatter.format(section.startDate, DateFormat.TIME_ONLY)
                val endTime = dateFormatter.format(section.endDate, DateFormat.TIME_ONLY)
                val startDate = dateFormatter.format(section.startDate, DateFormat.DATE_FULL)
                val to = context.getString(R.string.time_to)
                "$startDate $fromText $startTime $to $endTime"
            }

            else -> context.getString(
                R.string.date_range_format,
                dateFormatter.format(section.startDate, DateFormat.DATETIME_FULL),
                dateFormatter.format(section.endDate, DateFormat.DATETIME_FULL)
            )
        }
        // Only the first character is uppercased, so a text that begins with the lowercased "from"
        // word or a lowercase day name starts with a capital, and the rest stays as it is.
        binding.titleText.text = dateString.replaceFirstChar { it.uppercase() }
        parent.addView(binding.root)
    }

    private fun addDescription(
        section: EventSectionItem,
        parent: LinearLayout,
        coloring: Coloring
    ) {
        // A null description adds neither the divider nor the text.
        val description = section.description ?: return
        parent.addView(createDivider())
        val binding = ExpandableTextBinding.inflate(parent.inflaterFrom, parent, false)
        binding.root.setText(description.toDisplayText().formatToCaptionText())
        binding.root.setSeeMorePressedColor(coloring.accentColor)
        binding.root.applyColors(coloring.textColor, coloring.accentColor)
        parent.addView(binding.root)
    }

    private fun createDivider(): View {
        return sectionContainer.inflateLayout(R.layout.section_divider)
    }

    /**
     * Both offsets are taken at the same instant, so the result reflects only the rules in force
     * now. In winter, Europe/London and UTC both have offset +00:00 and count as the same, while
     * in summer London is +01:00 and they differ.
     */
    private fun ZoneId.isSameOffset(another: ZoneId): Boolean {
        val now = ZonedDateTime.now()
        return rules.getOffset(now.toInstant()) == another.rules.getOffset(
            now.toInstant()
        )
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: SponsorCallbacks): EventInfoViewHolder {
            val binding = EventInfoBinding.inflate(parent.inflaterFrom, parent, false)
            return EventInfoViewHolder(binding, callbacks)
        }
    }
}
