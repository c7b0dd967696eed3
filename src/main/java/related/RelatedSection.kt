package related

/** A link to the list of sessions related to one session. */
data class RelatedSection(val sessionId: String, val title: String)
