package exhibitor.list

import com.dravono.apps.core.data.model.ContentContext

/** An exhibitor as lists show it, with the viewer's bookmark. */
data class Exhibitor(
    val id: String,
    val name: String,
    val company: String?,
    val logo: String?,
    val isBookmarked: Boolean,
    val category: String? = null,
    /** Where the exhibitor's bookmark lives. */
    val context: ContentContext? = null,
) : ExhibitorListItem
