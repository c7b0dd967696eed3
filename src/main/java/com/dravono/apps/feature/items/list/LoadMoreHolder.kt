/*
 * Inflates a TextView card for a horizontal product list and forwards its clicks to the given
 * callbacks. bind only recolours the label with the accent colour.
 */
package com.dravono.apps.feature.items.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.R
import app.ui.theme.Coloring

/** The trailing "see all" card of a horizontal product list. */
class LoadMoreHolder private constructor(
    private val label: TextView,
    private val callbacks: Callbacks,
) : RecyclerView.ViewHolder(label) {

    init {
        // The listener is set once, when the holder is created, so binding it again for another
        // position adds no further listeners.
        label.setOnClickListener { callbacks.onLoadMore() }
    }

    @Suppress("UNUSED_PARAMETER")
    fun bind(item: Int, coloring: Coloring) {
        label.setTextColor(coloring.accentColor)
    }

    interface Callbacks {
        fun onLoadMore()
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = LoadMoreHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false) as TextView,
            callbacks,
        )
    }
}
