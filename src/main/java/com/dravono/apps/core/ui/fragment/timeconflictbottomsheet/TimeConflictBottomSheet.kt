/*
 * Bottom sheet for an agenda time conflict, plus the event type and listener used to report its
 * resolution. The sheet reads its event and session ids from fragment arguments and shows the
 * session id in a plain text view.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** How a time conflict was resolved: the session kept. */
class TimeConflictEvent(val eventId: String, val sessionId: String)

/** Told when the user resolved a time conflict. */
interface TimeConflictListener {
    fun onTimeConflictResolved(event: TimeConflictEvent)
}

/**
 * The sheet about a session that overlaps others in the user's agenda. The agenda screens that
 * resolve the conflict are not in this app; the sheet names the session.
 */
class TimeConflictBottomSheet : BottomSheetDialogFragment() {
    /**
     * Throws unless created through newInstance: requireArguments fails with no arguments, and !!
     * fails if the key is missing.
     */
    val eventId: String get() = requireArguments().getString(KEY_EVENT_ID)!!
    val sessionId: String get() = requireArguments().getString(KEY_SESSION_ID)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = sessionId }

    companion object {
        /**
         * Keys shared by newInstance and the getters; renaming one side breaks the other.
         */
        private const val KEY_EVENT_ID = "eventId"
        private const val KEY_SESSION_ID = "sessionId"

        fun newInstance(eventId: String, sessionId: String) = TimeConflictBottomSheet().apply {
            arguments = Bundle().apply {
                putString(KEY_EVENT_ID, eventId)
                putString(KEY_SESSION_ID, sessionId)
            }
        }
    }
}
