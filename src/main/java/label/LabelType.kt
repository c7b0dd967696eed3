package label

/** What the bookmark button of a session says it does. */
enum class LabelType { Bookmark, Reserve, AddToSchedule }
