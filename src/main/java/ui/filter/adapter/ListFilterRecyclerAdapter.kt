/*
 * Lists FilterItems as Compose checkboxes, one ComposeView per row, themed from the adapter's
 * coloring. A toggle is reported through onItemChangedListener as a copy of the item with the new
 * checked value; the adapter's own items are left unchanged.
 */
package ui.filter.adapter

import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.ViewUtils
import theme.AppTheme
import components.LabeledCheckbox
import app.ui.binding.ComposeViewBinding
import filters.FilterItem
import app.ui.adapter.BaseAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring

/**
 * Plain checkbox list shown inside CheckboxFilterViewHolder.
 */
class ListFilterRecyclerAdapter : BaseAdapter<FilterItem, ListFilterRecyclerAdapter.ViewHolder>() {

  var onItemChangedListener: ((FilterItem) -> Unit)? = null

  override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.id == newItem.id

  inner class ViewHolder(
    binding: ComposeViewBinding
  ) : BaseViewHolder<FilterItem>(binding.root) {

    private val checkboxView = binding.composeView

    override fun bind(item: FilterItem, coloring: Coloring) {
      super.bind(item, coloring)

      // setContent replaces the row's composition on each bind. The lambda captures the item from
      // this bind, unlike CheckableTagAdapter, which looks the item up by position when the event
      // fires.
      checkboxView.setContent {
        AppTheme(coloring = coloring) {
          val title = item.title
          val checked = item.checked

          // onItemChangedListener is read at click time, so replacing it later also takes effect
          // for rows already bound.
          LabeledCheckbox(title, checked, { selected ->
            onItemChangedListener?.invoke(item.copy(checked = selected))
          })
        }
      }
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position], coloring)
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
    val inflater = ViewUtils.layoutInflater(parent)
    val binding = ComposeViewBinding.inflate(inflater, parent, false)

    return ViewHolder(binding)
  }
}
