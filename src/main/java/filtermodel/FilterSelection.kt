package filtermodel

/** What is selected in one filter: the ids of its selected values. */
data class FilterSelection(val filterId: String, val ids: List<String>)
