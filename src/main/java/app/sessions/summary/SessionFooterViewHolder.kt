/*
 * Binds the session's video footer and keeps its live badge current. The badge shows only when
 * badgeAllowed is true and isLive holds. bind, showBadge and the CountdownTimer callback each
 * recompute it, while hideBadge withdraws the allowance. The timer is resumed by onAttached and
 * paused by onRecycled and reset. Because isLive reads item, a bind must come before the timer
 * first fires.
 */
package app.sessions.summary

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.inflate
import com.dravono.apps.feature.sessions.details.SessionFooterItem
import countdown.CountdownTimer
import imageloading.load
import java.time.ZonedDateTime
import sessions.R

/**
 * The session's video: its banner with a live badge while the stream is on air, and the join
 * button of a roundtable. A long press on the video asks to close it (leaving picture-in-picture).
 */
class SessionFooterViewHolder private constructor(
    view: View,
    private val callbacks: Callbacks,
) : BaseViewHolder<SessionFooterItem>(view), SectionActions {

    interface Callbacks {
        fun onJoinClick()
        fun onRegisterClick()
        fun onUnregisterClick()
        fun onDismissRequested()
        fun onRetryClick()
    }

    private val image: ImageView = view.findViewById(R.id.videoImage)!!
    private val badge: TextView = view.findViewById(R.id.videoLiveBadge)!!
    private val joinButton: TextView = view.findViewById(R.id.videoJoinButton)!!
    private var badgeAllowed = true
    private val timer = CountdownTimer { badge.visibility = if (badgeAllowed && isLive()) View.VISIBLE else View.GONE }

    override fun bind(item: SessionFooterItem, coloring: Coloring) {
        super.bind(item, coloring)
        image.load(item.imageUrl)
        image.setOnClickListener { callbacks.onRetryClick() }
        // Returning true consumes the long press, so no retry click follows it.
        image.setOnLongClickListener { callbacks.onDismissRequested(); true }
        joinButton.setTextColor(coloring.accentColor)
        joinButton.setOnClickListener { callbacks.onJoinClick() }
        badge.visibility = if (badgeAllowed && isLive()) View.VISIBLE else View.GONE
    }

    /** Live while now is strictly between the stream's start and end (a missing bound is open). */
    override fun isLive(): Boolean {
        val now = ZonedDateTime.now()
        // A null bound makes its comparison null, and null != false is true, so that side passes.
        // With startsAt an hour ago and endsAt null, the stream is live; a start exactly equal to
        // now is not.
        return item.startsAt?.isBefore(now) != false && item.endsAt?.isAfter(now) != false
    }

    override fun getTimer(): CountdownTimer = timer

    override fun showBadge() {
        badgeAllowed = true
        badge.visibility = if (isLive()) View.VISIBLE else View.GONE
    }

    override fun hideBadge() {
        badgeAllowed = false
        badge.visibility = View.GONE
    }

    override fun reset() {
        timer.pause()
        showBadge()
    }

    fun onAttached() = timer.resume()

    /**
     * This is not an override of onViewRecycled, which BaseAdapter calls on BaseViewHolder.
     */
    fun onRecycled() = timer.pause()

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) =
            SessionFooterViewHolder(parent.inflate(R.layout.session_video_footer), callbacks)
    }
}
