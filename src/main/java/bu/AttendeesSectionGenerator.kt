/*
 * Turns a paginated attendee list into an optional people section for the session details screen.
 * buildSection returns null when attendees are hidden or hasNoAttendees finds nothing to show.
 * Otherwise createAttendee converts each PersonInfo, using the event-scoped conversion only when
 * an eventId is given, and the result is wrapped as a person list item. The section's maxCount is
 * the reported total, not the number of loaded items.
 */
package bu

import com.dravono.apps.core.ui.adapter.person.PersonCategory
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.person.PersonSection
import com.dravono.apps.feature.sessions.details.PeopleSectionWrapper
import dm.PersonInfo
import javax.inject.Inject
import com.dravono.apps.core.ui.model.PersonItemModel
import qv.StringRes
import rl.PaginatedData
import up.BasicPersonInfoConverter

class AttendeesSectionGenerator @Inject constructor(
    private val basicPersonInfoConverter: BasicPersonInfoConverter
) {

    fun buildSection(
        attendees: PaginatedData<PersonInfo>?,
        hideAttendees: Boolean,
        eventId: String?,
    ): PeopleSectionWrapper? {
        // hasNoAttendees is checked here before the else branch runs, so the `!!` below only ever
        // sees a non-null attendees.
        return if (hideAttendees || hasNoAttendees(attendees)) {
            null
        } else {
            PersonSection(
                title = StringRes.attendeesTitle,
                values = attendees!!.items.map { createAttendee(it, eventId) }
                    .map { PersonListItem.PersonItem(it) },
                maxCount = attendees.pageInfo.totalCount,
                category = PersonCategory.ATTENDEES
            ).let { PeopleSectionWrapper(it) }
        }
    }

    private fun createAttendee(item: PersonInfo, eventId: String?): PersonItemModel {
        return if (eventId == null) {
            basicPersonInfoConverter.convert(item)
        } else {
            basicPersonInfoConverter.convertForEvent(item, eventId)
        }
    }

    private fun hasNoAttendees(attendees: PaginatedData<PersonInfo>?): Boolean {
        // Either an empty page or a zero total hides the section, so a page that has items but
        // reports totalCount 0 still gives null.
        return attendees == null || attendees.items
            .isEmpty() || attendees.pageInfo.totalCount == 0
    }

}
