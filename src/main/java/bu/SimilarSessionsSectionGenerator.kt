/*
 * Converts similar sessions into a titled SessionsSection marked SectionData.SIMILAR, or returns
 * null for an empty list. Every given session is included, so maxCount is the list size and
 * hasMore is always false.
 */
package bu

import com.dravono.apps.core.common.nullIfEmpty
import com.dravono.apps.feature.sessions.details.SessionsSection
import javax.inject.Inject
import mm.SessionSummary
import schedule.ProgramSection
import schedule.SectionData
import schedule.SessionDomainToUiDataConverter
import qv.StringRes

class SimilarSessionsSectionGenerator @Inject constructor(
    private val sessionDomainToUiDataConverter: SessionDomainToUiDataConverter
) {

    fun buildSimilarSessions(programs: List<SessionSummary>) =
        programs
            .nullIfEmpty()
            ?.let { sessions ->
                sessions.map(sessionDomainToUiDataConverter::convert)
                    .run {
                        ProgramSection(
                            categoryTitle = StringRes.similarSessionsTitle,
                            cardInfoSection = SectionData.SIMILAR,
                            values = this,
                            maxCount = programs.count(),
                            hasMore = false
                        )
                    }
                    .let { SessionsSection(it) }
            }
}
