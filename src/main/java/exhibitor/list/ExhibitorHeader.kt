package exhibitor.list

import app.ui.list.HeaderViewHolder

/** A title row between groups of exhibitors. */
data class ExhibitorHeader(override val title: String) : ExhibitorListItem, HeaderViewHolder.Item

/** A shimmering placeholder row shown while exhibitors load. */
object LoadingItem : ExhibitorListItem
