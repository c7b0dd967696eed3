/*
 * Converts the aggregation pages of the agenda into tab values and their texts, and turns adapter
 * change events into one callback. TabMapper yields one AgendaTab per page, and TabLabelProvider
 * maps a list of tabs to labels in the same order. TabsDataObserver, once registered on an
 * adapter, fires its lambda for every kind of item change. Labels depend only on the tab, so the
 * same tabs always give the same texts.
 */
package agendatabs

import aggregation.Aggregation
import aggregation.CustomAggregation
import aggregation.DateAggregation
import aggregation.NoAggregation
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** One tab of the agenda tab row. */
sealed interface AgendaTab {
    /** A day; [withMonth] when the tabs do not all fall in one month. */
    data class Day(val date: LocalDate, val withMonth: Boolean) : AgendaTab

    data class Group(val name: String) : AgendaTab

    object All : AgendaTab
}

/** Turns a page of the agenda into its tab. */
class TabMapper {
    /**
     * The caller decides sameMonth for the whole set; passing false marks every day tab withMonth,
     * which gives it the longer pattern.
     */
    fun map(aggregation: Aggregation, sameMonth: Boolean): AgendaTab =
        when (aggregation) {
            NoAggregation -> AgendaTab.All
            is CustomAggregation -> AgendaTab.Group(aggregation.name)
            is DateAggregation -> AgendaTab.Day(aggregation.date, withMonth = !sameMonth)
        }
}

/** The text of each tab: "Mon 3" for a day, "Mon 3 Mar" when months differ, a group's name. */
class TabLabelProvider {
    private val dayFormat = DateTimeFormatter.ofPattern("EEE d")
    private val dayMonthFormat = DateTimeFormatter.ofPattern("EEE d MMM")

    /**
     * The output has the same size and order as the input, so label i belongs to tab i.
     */
    fun labelsFor(tabs: List<AgendaTab>): ImmutableList<String> =
        tabs.map { tab ->
            when (tab) {
                is AgendaTab.Day -> (if (tab.withMonth) dayMonthFormat else dayFormat).format(tab.date)
                is AgendaTab.Group -> tab.name
                AgendaTab.All -> ALL
            }
        }.toImmutableList()

    private companion object {
        const val ALL = "All"
    }
}

/** Calls [onChanged] on every change of the adapter's items. */
class TabsDataObserver(private val onChanged: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = onChanged.invoke()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged.invoke()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged.invoke()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged.invoke()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged.invoke()
}
