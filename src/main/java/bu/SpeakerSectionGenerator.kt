/*
 * Builds the speakers section by grouping speakers by role. It emits a header for each role
 * followed by that role's people, then flattens everything into one list. Speakers without a role
 * get a localized fallback role title. The event-scoped converter is used only when an eventId is
 * given, and the result is null when there are no speakers.
 */
package bu

import com.dravono.apps.core.common.StringResourceProvider
import com.dravono.apps.core.common.nullIfEmpty
import com.dravono.apps.core.ui.adapter.person.PersonCategory
import com.dravono.apps.core.ui.adapter.person.PersonListItem
import com.dravono.apps.core.ui.adapter.person.PersonSection
import com.dravono.apps.feature.sessions.details.PeopleSectionWrapper
import dm.PersonInfo
import javax.inject.Inject
import qv.StringRes
import rl.PaginatedData
import up.BasicPersonInfoConverter

class SpeakerSectionGenerator @Inject constructor(
    private val stringResourceProvider: StringResourceProvider,
    private val basicPersonInfoConverter: BasicPersonInfoConverter
) {
    fun buildSpeakersSection(
        people: PaginatedData<PersonInfo>,
        eventId: String?
    ): PeopleSectionWrapper? {
        return people
            .items
            .groupBy { it.role }
            .map { personItemOfRole ->
                val speakerRole = personItemOfRole.key ?: stringResourceProvider.getString(
                    StringRes.otherSpeakersRole
                )

                val items: List<PersonListItem> =
                    buildList {
                        add(PersonListItem.Header(speakerRole))
                        personItemOfRole.value.forEach { item ->
                            val personItem = if (eventId == null) {
                                basicPersonInfoConverter.convert(item)
                            } else {
                                basicPersonInfoConverter.convertForEvent(item, eventId)
                            }
                            PersonListItem.PersonItem(personItem)
                                .also { add(it) }
                        }
                    }

                items
            }
            .flatten<PersonListItem>()
            .nullIfEmpty()
            ?.let { values ->
                PeopleSectionWrapper(
                    PersonSection(
                        title = null,
                        values = values,
                        maxCount = people.pageInfo.totalCount,
                        category = PersonCategory.SPEAKERS
                    )
                )
            }
    }
}
