package exhibitor.list

/** An exhibitor as lists show it, with the viewer's bookmark. */
data class Exhibitor(
    val id: String,
    val name: String,
    val company: String?,
    val logo: String?,
    val isBookmarked: Boolean,
    val category: String? = null,
) : ExhibitorListItem
