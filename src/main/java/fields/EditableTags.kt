/*
 * Holds a list of tag strings together with whether the user may change them.
 */
package fields

import kotlinx.collections.immutable.ImmutableList

data class EditableTags(
    val tags: ImmutableList<String>,
    val isEditable: Boolean,
)
