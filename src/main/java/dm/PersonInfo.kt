package dm

/** A person as the backend sends them with a session (speaker or attendee). */
data class PersonInfo(val id: String, val name: String, val role: String?, val imageUrl: String?)
