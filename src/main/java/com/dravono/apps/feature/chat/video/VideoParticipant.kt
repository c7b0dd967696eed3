/*
 * Models call participants as a sealed type with two data-class variants that share one set of
 * display fields. Tiles compare participants with data-class equality to decide whether to bind
 * again.
 */
package com.dravono.apps.feature.chat.video

import android.view.View
import com.opentok.android.SubscriberKit

/** A participant's picture. */
data class Avatar(val url: String?)

/** Someone in a video call, with their live [videoView] when they publish video. */
sealed class VideoParticipant {
    /**
     * An AnonymousParticipant never equals a RemoteParticipant, because data-class equals also
     * checks the class.
     */
    abstract val avatar: Avatar
    abstract val name: String
    abstract val isMuted: Boolean
    abstract val isSpeaking: Boolean
    abstract val hasVideo: Boolean
    /**
     * The view is part of equals and is compared by reference, so a new view instance counts as a
     * change even when every other field matches.
     */
    abstract val videoView: View?

    /** True when [other] shows the same thing, so its tile need not be bound again. */
    fun isSameAs(other: VideoParticipant): Boolean = this == other
}

/** A participant who has not shared a name. */
data class AnonymousParticipant(
    override val avatar: Avatar = Avatar(null),
    override val name: String = "",
    override val isMuted: Boolean = true,
    override val isSpeaking: Boolean = false,
    override val hasVideo: Boolean = false,
    override val videoView: View? = null,
) : VideoParticipant()

/** Another participant, received through an OpenTok subscriber. */
data class RemoteParticipant(
    override val avatar: Avatar,
    override val name: String,
    override val isMuted: Boolean,
    override val isSpeaking: Boolean,
    override val hasVideo: Boolean,
    override val videoView: View?,
    val subscriberKit: SubscriberKit?,
) : VideoParticipant()
