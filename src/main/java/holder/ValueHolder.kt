package holder

import kotlinx.collections.immutable.ImmutableList

/** A titled group of values (the title is null for the untitled group). */
data class ValueHolder<T>(val title: String?, val values: ImmutableList<T>)
