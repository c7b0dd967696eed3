/*
 * Lists an item's options in a spinner, with the item title added as a first placeholder entry,
 * and reports the user's choice back as an updated item. bind rebuilds the adapter and sets the
 * selection without animation. The spinner then calls this holder as its listener.
 * publishSelection undoes the one-place shift before passing a copy of the item to the callbacks.
 */
package fields

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getLayoutInflater
import app.ui.binding.SpinnerRowBinding
import items.DropdownItem
import app.resources.LayoutIds

class DropdownField private constructor(
    binding: SpinnerRowBinding,
    callbacks: BaseViewHolder.BaseCallbacks,
) : TitledViewHolder<DropdownItem>(
    FieldViews(binding.titleText, binding.backButton, binding.root),
    callbacks
), AdapterView.OnItemSelectedListener {

    private val spinner = binding.spinner
    private val adapter = ArrayAdapter<String>(context, LayoutIds.spinnerItem)

    init {
        spinner.adapter = adapter
        spinner.onItemSelectedListener = this
    }

    override fun bind(item: DropdownItem, coloring: Coloring) {
        super.bindTitled(item, coloring)
        // The first entry is the title, so option indices are shifted by one.
        val options = mutableListOf(item.title).apply { addAll(item.options.map { it.label }) }
        // Clearing first drops the previous bind's entries, so options do not pile up across
        // binds.
        adapter.clear()
        adapter.addAll(options)
        spinner.isEnabled = item.enabled
        // A negative index selects the title at position 0. An index of 2 maps to position 3.
        val selectedIndex = if (item.selectedIndex < 0) 0 else item.selectedIndex + 1
        spinner.setSelection(selectedIndex, false)
    }

    // The spinner hands no row view (null) when it reports a selection set before layout.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        publishSelection(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Position 0 is the title, so losing the selection publishes a selectedIndex of -1.
        publishSelection(0)
    }

    private fun publishSelection(selectedIndex: Int) {
        // Position 3 maps back to index 2, and the title at position 0 gives -1.
        val updatedItem = currentItem().copy(selectedIndex = selectedIndex - 1)
        callbacks().onItemChanged(updatedItem)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: BaseViewHolder.BaseCallbacks): DropdownField {
            val binding = SpinnerRowBinding.inflate(parent.getLayoutInflater(), parent, false)
            return DropdownField(binding, callbacks)
        }
    }
}
