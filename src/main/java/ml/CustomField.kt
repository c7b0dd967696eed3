package ml

/** A custom field of a session; fields without a section go to the info section. */
data class CustomField(val name: String, val value: String, val section: String?)
