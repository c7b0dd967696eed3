/*
 * Builds the linked-program section. It converts the linked sessions to UI items, keeps the first
 * ten, inserts group headers with headers forced on even for a single group, and wraps the result
 * in a SessionsSection. It returns null for null data, null items or an empty list.
 */
package bu

import com.dravono.apps.core.common.nullIfEmpty
import com.dravono.apps.feature.sessions.details.SessionsSection
import javax.inject.Inject
import mm.SessionSummary
import schedule.ProgramSection
import schedule.SessionDomainToUiDataConverter
import rl.PaginatedData

class LinkedProgramSectionGenerator @Inject constructor(
    private val listWithGroupHeadersGenerator: ListWithGroupHeadersGenerator,
    private val sessionDomainToUiDataConverter: SessionDomainToUiDataConverter
) {
    fun buildSection(sessionsPaginatedData: PaginatedData<SessionSummary>?) = if (sessionsPaginatedData == null) {
        null
    } else {
        sessionsPaginatedData
            .items
            ?.nullIfEmpty()
            ?.let { sessions ->
                sessions.map(sessionDomainToUiDataConverter::convert)
                    .let { listWithGroupHeadersGenerator.generate(it.take(maxDisplayedSessions), true) }
                    .run {
                        ProgramSection(
                            categoryTitle = null,
                            values = this,
                            maxCount = sessionsPaginatedData.pageInfo.totalCount,
                            hasMore = sessionsPaginatedData.pageInfo.totalCount > maxDisplayedSessions
                        )
                    }
                    .let { SessionsSection(it) }
            }

    }

    companion object {
        /**
         * Cap on shown linked sessions, and also the threshold used for hasMore.
         */
        private const val maxDisplayedSessions = 10
    }

}
