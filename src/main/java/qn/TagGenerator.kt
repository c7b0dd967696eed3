/*
 * Keeps the tags in order, one output per input. A missing colour, or one Color.parseColor rejects
 * such as "blue2", becomes null instead of throwing, and "#FF0000" gives opaque red.
 */
package qn

import android.graphics.Color
import com.dravono.apps.core.ui.adapter.tags.TextTagWithColorMode
import javax.inject.Inject
import session.SessionTag

/** Turns a session's tags into coloured text tags; a tag without a valid colour takes the theme's. */
class TagGenerator @Inject constructor() {
    fun generate(tags: List<SessionTag>): List<TextTagWithColorMode> =
        tags.map { TextTagWithColorMode(it.name, it.hexColor?.let { hex -> runCatching { Color.parseColor(hex) }.getOrNull() }) }
}
