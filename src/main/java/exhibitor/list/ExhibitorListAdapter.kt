/*
 * Binds a flat list of Exhibitor items to ExhibitorListViewHolder rows with the adapter's shared
 * coloring; there is one view type, so every row uses the same holder.
 */
package exhibitor.list

import android.view.ViewGroup
import app.ui.adapter.BaseAdapter

class ExhibitorListAdapter : BaseAdapter<Exhibitor, ExhibitorListViewHolder>() {
    override fun onBindViewHolder(holder: ExhibitorListViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExhibitorListViewHolder {
        return ExhibitorListViewHolder.create(parent)
    }
}
