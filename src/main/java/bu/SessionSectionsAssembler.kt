/*
 * Assembles the ordered list of sections for a session details screen from one SessionState. Each
 * generator is called once and may return null. buildSections places the results in a fixed
 * display order: video, summary, rating, event views, info, one InfoSection per custom section,
 * exhibitors, speakers, linked program, documents, attendees, similar sessions. It then drops the
 * nulls. Where community and event sessions differ, the private helpers switch on the SessionState
 * subtype. Only event sessions pass an event id, so people are converted in event scope only for
 * them.
 */
package bu

import com.dravono.apps.feature.sessions.details.ClassNamedItem
import com.dravono.apps.feature.sessions.details.InfoSection
import com.dravono.apps.feature.sessions.details.PeopleSectionWrapper
import com.dravono.apps.feature.sessions.details.RatingSection
import gn.CustomFieldsSectionGenerator
import javax.inject.Inject
import ml.CustomField
import mm.CommunitySessionDetails
import mm.SessionContextData
import session.SessionState
import mm.SessionVideoDetails

class SessionSectionsAssembler @Inject constructor(
    private val videoSectionGenerator: VideoSectionGenerator,
    private val summarySectionGenerator: SessionSummaryGenerator,
    private val ratingSectionGenerator: RatingSectionGenerator,
    private val eventViewsSectionGenerator: EventViewsSectionGenerator,
    private val infoSectionGenerator: InfoSectionGenerator,
    private val exhibitorsSectionsGenerator: ExhibitorsSectionsGenerator,
    private val linkedProgramSectionGenerator: LinkedProgramSectionGenerator,
    private val speakerSectionGenerator: SpeakerSectionGenerator,
    private val documentsSectionGenerator: DocumentsSectionGenerator,
    private val attendeesSectionGenerator: AttendeesSectionGenerator,
    private val similarSessionsSectionGenerator: SimilarSessionsSectionGenerator,
    private val customFieldsSectionGenerator: CustomFieldsSectionGenerator,
) {
    fun buildSections(session: SessionState): List<ClassNamedItem> {
        val item = session.details
        // details.info supplies the banner URL and the HTML description, while the video stream
        // comes from session.media.
        val sectionsData = item.info

        val videoSection =
            videoSectionGenerator.buildVideoSection(session.media.videoStream, sectionsData.bannerUrl)

        val summarySection = summarySectionGenerator.buildSummary(session)
        val ratingSection = buildRatingSection(session)
        val eventViewsSection = eventViewsSectionGenerator.buildEventViewsSection(item.eventViews)
        // getFields is evaluated separately for the info section and for the custom sections, both
        // from the same contextData.
        val infoSection =
            infoSectionGenerator.buildSection(sectionsData.htmlDescription, getFields(session.contextData))
        val customSections =
            customFieldsSectionGenerator.buildCustomFields(getFields(session.contextData))
        val exhibitorsSection =
            exhibitorsSectionsGenerator.buildExhibitors(session.contextData.exhibitors)
        val speakerSection = buildSpeakersSection(session)
        val programSection = linkedProgramSectionGenerator.buildSection(session.contextData.linkedSessions)
        val documentsSection =
            documentsSectionGenerator.buildDocuments(session.contextData.documents)
        val attendeesSection = buildAttendeesSection(session)
        val similarProgramsSection =
            similarSessionsSectionGenerator.buildSimilarSessions(session.contextData.similarSessions)


        // The order of this list is the display order. summarySection is never null because
        // buildSummary returns a HeaderItem, but the other sections may be null.
        return listOf(
            videoSection,
            summarySection,
            ratingSection,
            eventViewsSection,
            infoSection,
        )
            .toMutableList()
            .apply {
                // Each element of customSections becomes an InfoSection with no HTML description,
                // placed directly after the main info section.
                addAll(customSections.map { InfoSection(null, it) })
            }
            .toMutableList<ClassNamedItem?>()
            .apply {
                add(exhibitorsSection)
                add(speakerSection)
                add(programSection)
                add(documentsSection)
                add(attendeesSection)
                add(similarProgramsSection)
            }
            .filterNotNull()
    }

    /**
     * Community (standalone) sessions never get a rating section. Event sessions take evaluation, start time
     * and bookmark state from their context data.
     */
    private fun buildRatingSection(session: SessionState): RatingSection? {
        // The when has no else branch, so it must cover every SessionState subtype; a new subtype
        // needs a branch here and in the other helpers.
        return when (session) {
            is SessionState.Community -> {
                null
            }
            is SessionState.Event -> {
                ratingSectionGenerator.buildRating(
                    sessionRatable = session.details.isRatable,
                    evaluation = session.contextData.evaluation,
                    startDateTime = session.details.startsAt,
                    bookmarkState = session.contextData
                        .viewerState
                        .bookmarkState
                )
            }
        }
    }

    private fun buildAttendeesSection(session: SessionState): ClassNamedItem? {
        // Community sessions pass a null eventId, so the attendee generator uses the plain
        // conversion; event sessions pass contextData.eventId for event-scoped conversion.
        return when (session) {
            is SessionState.Community -> {
                attendeesSectionGenerator.buildSection(
                    attendees = session.contextData.attendees,
                    hideAttendees = session.details.hideAttendees,
                    eventId = null,
                )
            }
            is SessionState.Event -> {
                attendeesSectionGenerator.buildSection(
                    attendees = session.contextData.attendees,
                    hideAttendees = session.details.hideAttendees,
                    eventId = session.contextData.eventId
                )
            }
        }
    }

    private fun buildSpeakersSection(session: SessionState): PeopleSectionWrapper? {
        return when (session) {
            is SessionState.Community -> {
                // This uses the same split as attendees: community speakers get a null event id,
                // and event speakers get their context's eventId.
                speakerSectionGenerator.buildSpeakersSection(session.details.speakers, eventId = null)
            }
            is SessionState.Event -> {
                speakerSectionGenerator.buildSpeakersSection(
                    people = session.details.speakers,
                    eventId = session.contextData.eventId
                )
            }
        }
    }

    /**
     * Video details carry their custom fields directly, while community details read them from
     * their event details.
     */
    private fun getFields(sessionContextData: SessionContextData): List<CustomField> =
        when (sessionContextData) {
            is SessionVideoDetails -> sessionContextData.customFields
            is CommunitySessionDetails -> sessionContextData.eventDetails
                .customFields
        }

}
