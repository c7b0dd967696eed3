/*
 * Defines the custom field row types, each overriding CustomField's title and isEditable and
 * adding its own value and enabled flag. LimitedTextItem and TextItem have the same fields but are
 * separate types, so a type check tells them apart.
 */
package items

import customfield.CustomField
import java.time.ZonedDateTime

data class DateItem(
    override val title: String,
    val date: ZonedDateTime?,
    val enabled: Boolean,
    override val isEditable: Boolean,
) : CustomField

data class DropdownItem(
    override val title: String,
    val options: List<Option>,
    val selectedIndex: Int,
    val enabled: Boolean,
    override val isEditable: Boolean,
) : CustomField {
    data class Option(val label: String)
}

data class LimitedTextItem(
    override val title: String,
    val text: String,
    val hint: String?,
    val limit: Int,
    val enabled: Boolean,
    override val isEditable: Boolean,
) : CustomField

data class TextItem(
    override val title: String,
    val text: String,
    val hint: String?,
    val limit: Int,
    val enabled: Boolean,
    override val isEditable: Boolean,
) : CustomField
