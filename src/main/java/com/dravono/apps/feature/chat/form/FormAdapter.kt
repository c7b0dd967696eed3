/*
 * Binds each progress row with the coloring the adapter holds, which applyColoring stores in the
 * base adapter's field.
 */
package com.dravono.apps.feature.chat.form

import android.view.ViewGroup
import app.ui.adapter.BaseAdapter
import app.ui.theme.Coloring
import formitems.ProgressFormItem
import forms.ProgressFormViewHolder

/** The result rows nested in a form card. */
class FormAdapter : BaseAdapter<ProgressFormItem, ProgressFormViewHolder>() {

    fun applyColoring(coloring: Coloring) {
        // This only stores the coloring, so rows that are already bound keep their old colours
        // until they are bound again.
        this.coloring = coloring
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProgressFormViewHolder.create(parent)

    override fun onBindViewHolder(holder: ProgressFormViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }
}
