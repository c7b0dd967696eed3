package customfields

/** One shown custom field: its label and value. */
data class CustomFieldItem(val title: String, val value: String)
