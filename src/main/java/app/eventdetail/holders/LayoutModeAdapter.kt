/*
 * Adapter for media cards that creates icon cards in LIST mode and background-image cards in GRID
 * mode, binding each with the shared coloring.
 */
package app.eventdetail.holders

import android.view.ViewGroup
import com.dravono.apps.feature.community.event.details.LayoutMode
import items.CardItem
import app.ui.adapter.BaseAdapter
import app.ui.adapter.BaseViewHolder
import ui.community.SponsorCallbacks

class LayoutModeAdapter(
    private val callback: SponsorCallbacks,
) : BaseAdapter<CardItem, BaseViewHolder<CardItem>>() {

    private var layoutMode: LayoutMode = LayoutMode.LIST

    override fun onBindViewHolder(holder: BaseViewHolder<CardItem>, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CardItem> {
        // viewType is ignored, so every holder follows the mode in effect when it is created.
        // Holders already created keep their type.
        return when (layoutMode) {
            LayoutMode.LIST -> IconCardViewHolder.create(parent, callback)
            LayoutMode.GRID -> BackgroundCardViewHolder.create(parent, callback)
        }
    }

    fun setLayoutMode(mode: LayoutMode) {
        // This does not notify the RecyclerView, so the new mode reaches only holders created
        // after the adapter is reattached.
        this.layoutMode = mode
    }
}
