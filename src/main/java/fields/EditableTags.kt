package fields

import o20.c_2

/**
 * A list of tags together with whether the user may change them.
 */
data class EditableTags(
    val tags: c_2<String>,
    val isEditable: Boolean,
)
