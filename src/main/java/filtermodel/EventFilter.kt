package filtermodel

/** The kinds of filter the event serves; an unknown kind is null. */
enum class FilterType { TAGS, LIST, TREE }

/** A filter of an event's list as the event serves it. */
data class EventFilter(
    val id: String,
    val name: String,
    val placeholder: String? = null,
    val type: FilterType? = null,
    val values: List<Group> = emptyList(),
) {
    /** A value of a filter; a tree filter's value is a group holding its own values. */
    data class Group(
        val id: String,
        val name: String,
        val hexColor: String? = null,
        val groupId: String = "",
        val values: List<Group>? = null,
    )
}
