package items

/** One media card of the event: an icon row in list mode, a picture tile in grid mode. */
data class CardItem(
    val id: String,
    val title: String,
    val color: Int,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
)
