/*
 * Shows each FilterItem as a checkable tag in a RecyclerView and reports toggles through
 * onItemChangedListener as a copy of the item with the new checked flag. The adapter never changes
 * its own items, so the list changes only when new items are pushed in. Each view holder sets its
 * change listener once at creation and looks the item up when the event fires. bind only refreshes
 * the text, colours and checked state.
 */
package ui.filter.adapter

import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ViewUtils
import app.ui.binding.CheckableTagBinding
import filters.FilterItem
import app.ui.adapter.BaseAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

class CheckableTagAdapter : BaseAdapter<FilterItem, CheckableTagAdapter.TagViewHolder>() {

    var onItemChangedListener : ((FilterItem) -> Unit)? = null

    /**
     * Rows match by id alone, so an item whose title or checked flag changed still counts as the
     * same row when diffing.
     */
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.id == newItem.id

    inner class TagViewHolder(
        binding: CheckableTagBinding
    ) : BaseViewHolder<FilterItem>(binding.root) {

        private val tagView = binding.tag

        private fun onTagChecked(adapter: CheckableTagAdapter, holder: TagViewHolder, checked: Boolean) {
            // The item is looked up by its current position when the event fires, not captured at
            // bind, so it matches what the holder shows now; a holder with no position reports nothing.
            val item = adapter.items.getOrNull(holder.adapterPosition) ?: return

            adapter.onItemChangedListener?.invoke(item.copy(checked = checked))
        }

        init {
            // The listener is set once per holder rather than in bind, so rebinding does not stack
            // listeners. The holder passes itself so the callback can read its current position.
            tagView.setOnCheckedChangeListener { this.onTagChecked(this@CheckableTagAdapter, this, it) }
        }

        override fun bind(item: FilterItem, coloring: Coloring) {
            super.bind(item, coloring)

            tagView.setText(item.title)
            tagView.setColor(coloring.primaryColor)
            // A per-item colour overrides the theme accent for the checked state; a null colour
            // falls back to coloring.accentColor.
            tagView.setCheckedColor(item.color ?: coloring.accentColor)
            tagView.setChecked(item.checked)
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TagViewHolder {
        val inflater = ViewUtils.layoutInflater(parent)
        val binding = CheckableTagBinding.inflate(inflater, parent, false)

        return TagViewHolder(binding)
    }
}
