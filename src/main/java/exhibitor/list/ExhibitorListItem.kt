package exhibitor.list

/** A row of an exhibitor list. */
interface ExhibitorListItem
