package card

/** A card that links to another view of the event (e.g. a page or a feed). */
data class CardItem(val id: String, val title: String, val url: String)
