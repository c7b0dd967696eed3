package exhibitor.list

/** A row of an exhibitor list. */
sealed interface ExhibitorListItem
