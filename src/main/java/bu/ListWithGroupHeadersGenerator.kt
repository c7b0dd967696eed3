package bu

import com.dravono.apps.core.common.StringResourceProvider
import javax.inject.Inject
import schedule.HeaderItem as GroupHeaderItem
import schedule.Program
import schedule.ScheduleItem
import qv.StringRes

class ListWithGroupHeadersGenerator @Inject constructor(
    private val stringResourceProvider: StringResourceProvider
) {

    companion object {
        private const val localOtherHeadersIdentifier = "localOtherHeadersIdentifier"
    }


    /**
     * Generates a list of items that includes a group header wherever it is necessary.
     * All items are grouped by their group
     * @param showGroupHeaderEvenIfSingleGroup: if true, the group header will be shown even if there is only one group
     */
    fun generate(programs: List<Program>, showGroupHeaderEvenIfSingleGroup: Boolean): List<ScheduleItem> {
        // groupBy keeps the order in which groups first appear and the order inside each group.
        // Sessions without a group share the null key.
        val programsByGroup = programs
            .groupBy { it.group?.id }
        val hasMultipleGroups = programsByGroup.count() > 1
        val groupedItems = mutableListOf<ScheduleItem>()

        programsByGroup
            .forEach { scheduledItemsOfGroup ->
                val groupItem = scheduledItemsOfGroup.value.first().group
                if (groupItem != null && (showGroupHeaderEvenIfSingleGroup || hasMultipleGroups)) {
                    groupedItems += GroupHeaderItem(
                        headerId = groupItem.id,
                        title = groupItem.name
                    )
                } else if (hasMultipleGroups) {
                    groupedItems += GroupHeaderItem(
                        headerId = localOtherHeadersIdentifier,
                        title = stringResourceProvider.getString(StringRes.otherGroupHeader)
                    )
                }
                groupedItems += scheduledItemsOfGroup.value
            }

        return groupedItems
    }
}
