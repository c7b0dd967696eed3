package document

/** A document attached to a session. */
data class Document(val id: String, val title: String?, val url: String)
