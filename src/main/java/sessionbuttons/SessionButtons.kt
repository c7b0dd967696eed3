/*
 * Holds a session summary's buttons behind accessor methods, each null when that button is absent.
 * SessionButton's subclasses keep their fields private and expose them through methods of the same
 * name.
 */
package sessionbuttons

import com.dravono.apps.core.data.model.general.Discussion
import label.LabelType

/** The buttons of a session's summary: the main one, the discussion one and the bookmark one. */
class SessionButtons(
    private val main: SessionButton?,
    private val discussion: SessionButton.Discussion?,
    private val bookmark: SessionButton.Bookmark?,
) {
    fun main(): SessionButton? = main
    fun discussion(): SessionButton.Discussion? = discussion
    fun bookmark(): SessionButton.Bookmark? = bookmark

    /**
     * Written out because SessionButtons is not a data class, so its equality stays
     * reference-based.
     */
    override fun toString(): String = "SessionButtons(main=$main, discussion=$discussion, bookmark=$bookmark)"
}

/** One button of a session's summary. */
sealed class SessionButton {
    data class Bookmark(private val checked: Boolean, private val enabled: Boolean, private val type: LabelType) : SessionButton() {
        fun checked(): Boolean = checked
        fun enabled(): Boolean = enabled
        fun type(): LabelType = type
    }

    /**
     * Fully qualified because, inside SessionButton, the subclass name Discussion hides the
     * imported model type.
     */
    data class Discussion(private val discussion: com.dravono.apps.core.data.model.general.Discussion) : SessionButton() {
        fun discussion() = discussion
    }

    data class Ticket(private val ticket: String) : SessionButton() {
        fun ticket(): String = ticket
    }
}
