/*
 * ScreenContext sets the action-bar subtitle and remembers the viewer's person id. The binder
 * builds subtitles from context types.
 */
package com.dravono.apps.core.ui.base.screencontext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** What a screen shows about its context: the subtitle of its activity, and who looks at it. */
class ScreenContext(private val fragment: Fragment) {
    var personId: String? = null
        private set

    fun setSubtitle(subtitle: CharSequence) {
        (fragment.activity as? AppCompatActivity)?.supportActionBar?.subtitle = subtitle
    }

    fun update(personId: String?) {
        this.personId = personId
    }
}

/** Gives a screen the subtitle of its context type. */
object ScreenContextSubtitleBinder {
    fun bind(fragment: Fragment, type: String, onSubtitle: (CharSequence) -> Unit) {
        // Underscores become spaces, e.g. "event_session" gives "event session".
        onSubtitle(type.replace('_', ' '))
    }
}
