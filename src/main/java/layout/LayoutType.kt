package layout

/** How a list screen lays out its rows. */
enum class LayoutType { LIST, GRID }
