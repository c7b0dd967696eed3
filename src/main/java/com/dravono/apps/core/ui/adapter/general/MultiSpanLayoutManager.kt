/*
 * Lays out items in a two-column grid: positions that the supplied lookup reports as full span
 * take the whole row, and every other position takes one column.
 */
package com.dravono.apps.core.ui.adapter.general

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.span.FullSpanLookup

class MultiSpanLayoutManager(
    context: Context,
    private val spanSizeProvider: FullSpanLookup,
) : GridLayoutManager(context, MAX_SPAN) {

    private companion object {
        private const val MAX_SPAN = 2
    }

    init {
        spanSizeLookup = MultiSpanSizeLookup()
    }

    private inner class MultiSpanSizeLookup : SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Returns spanCount rather than a fixed 2, so a full-span item matches whatever span
            // count the grid has.
            return if (spanSizeProvider.isFullSpan(position)) spanCount else 1
        }
    }
}
