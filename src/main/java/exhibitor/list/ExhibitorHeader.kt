package exhibitor.list

/** A title row between groups of exhibitors. */
data class ExhibitorHeader(val title: String) : ExhibitorListItem

/** A shimmering placeholder row shown while exhibitors load. */
object LoadingItem : ExhibitorListItem
