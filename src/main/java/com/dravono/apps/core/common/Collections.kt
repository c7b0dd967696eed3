package com.dravono.apps.core.common

/** Null for an empty list, the list itself otherwise. */
fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }

/** A description's markup, trimmed; null when there is nothing to show. */
fun String?.parseHtml(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
