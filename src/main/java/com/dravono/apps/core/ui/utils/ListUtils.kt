/*
 * List helpers: repeat yields an empty list for a negative count, and replaceAt leaves the
 * original untouched and throws on a bad index.
 */
@file:JvmName("ListUtilsKt")

package com.dravono.apps.core.ui.utils

object ListUtils {

    /** A list holding [item] [count] times. */
    fun <T> repeat(item: T, count: Int): List<T> = List(count.coerceAtLeast(0)) { item }
}

/** A copy of this list with [value] at [index]. */
fun <T> List<T>.replaceAt(index: Int, value: T): List<T> = toMutableList().apply { set(index, value) }
