/*
 * Describes the session an agenda row shows. Most fields have defaults, so converters set only
 * what they know. key returns id, so the agenda's diff treats two Programs with the same id as one
 * row even when their other fields differ.
 */
package schedule

import com.dravono.apps.core.data.model.BookmarkState
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import java.time.ZonedDateTime

/** A session as agenda rows show it. */
data class Program(
    val id: String,
    val sessionContext: SessionContext,
    val title: String,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val group: Group? = null,
    val bookmarkState: BookmarkState? = null,
    val tags: List<String> = emptyList(),
    val place: String? = null,
    val isHighlighted: Boolean = false,
    val imageUrl: String? = null,
    val format: ProgramFormat = ProgramFormat.UNKNOWN,
    val status: ProgramStatus = ProgramStatus.Default,
    val isLive: Boolean = false,
    val enabled: Boolean = true,
    val attendable: Boolean = true,
    val full: Boolean = false,
) : ScheduleItem {
    override val key: Any get() = id

    /** The track or group a session belongs to. */
    data class Group(val id: String, val name: String)
}

/** The state an agenda row shows for its program. */
sealed class ProgramStatus {
    /**
     * Default and Idle carry no data, so each is a singleton compared by identity.
     */
    object Default : ProgramStatus()
    object Idle : ProgramStatus()
}
