package schedule

import com.dravono.apps.core.ui.adapter.program.ProgramFormat

/** A titled list of agenda rows shown as one section; maxCount is the server-side total. */
data class ProgramSection(
    val categoryTitle: Int?,
    val cardInfoSection: SectionData = SectionData.LINKED,
    val values: List<ScheduleItem>,
    val maxCount: Int,
    val hasMore: Boolean,
    val format: ProgramFormat = ProgramFormat.UNKNOWN,
)

/** Which list a section shows. */
enum class SectionData { LINKED, SIMILAR }
