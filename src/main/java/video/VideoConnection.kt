package video

import java.io.Serializable

/** The stage of a video call. */
enum class StageType { ROUNDTABLE, ROUNDTABLE_AUDIO }

/** What a video call screen needs to join a room. */
data class VideoConnectionData(
    val sessionId: String,
    val roundtableId: String,
    val eventId: String,
    val title: String,
    val stageType: StageType,
    val personId: String?,
    val backgroundImage: String?,
    val isModeratedStage: Boolean,
) : Serializable
