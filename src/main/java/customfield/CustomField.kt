/*
 * Models a profile's custom fields. The interface carries the title and editability that editors
 * read. Two data classes add a nullable value, and the text variant also adds a nullable
 * placeholder.
 */
package customfield

/** A profile custom field as the field editors show it: a title and whether the user may change it. */
interface CustomField {
    val title: String
    val isEditable: Boolean
}

/** A free-text custom field that holds a URL. */
data class TextCustomField(
    override val title: String,
    val value: String?,
    val placeholder: String?,
    override val isEditable: Boolean,
) : CustomField

/** A custom field holding an uploaded file; [value] is the file's address, null when there is none. */
data class MediaCustomField(
    override val title: String,
    val value: String?,
    override val isEditable: Boolean,
) : CustomField
