/*
 * Converts the playlist destination's four arguments to and from a Bundle under matching keys.
 * fromBundle requires viewId, contentContext and label and throws IllegalArgumentException naming
 * the absent one. An absent color reads as 0. The keys are the same names ProgramListActivity uses
 * for its extras.
 */
package com.dravono.apps.feature.sessions.playlist

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dravono.apps.core.data.model.ContentContext

/** Navigation args of the playlist destination (keys "viewId", "contentContext", "label", "color"). */
data class PlaylistFragmentArgs(val viewId: String, val contentContext: ContentContext, val label: String, val color: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("viewId", viewId)
        putSerializable("contentContext", contentContext)
        putString("label", label)
        putInt("color", color)
    }

    companion object {
        /**
         * JvmStatic so that Java callers reach it as PlaylistFragmentArgs.fromBundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistFragmentArgs = PlaylistFragmentArgs(
            requireNotNull(bundle.getString("viewId")) { "Required argument viewId is missing" },
            requireNotNull(bundle.getSerializable("contentContext") as ContentContext?) { "Required argument contentContext is missing" },
            requireNotNull(bundle.getString("label")) { "Required argument label is missing" },
            bundle.getInt("color"),
        )
    }
}
