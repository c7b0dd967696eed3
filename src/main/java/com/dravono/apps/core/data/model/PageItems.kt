package com.dravono.apps.core.data.model

/** A page's items as the backend sends them, and how many the whole list has. */
data class PageItems<T>(val items: List<T>, val totalCount: Int)
