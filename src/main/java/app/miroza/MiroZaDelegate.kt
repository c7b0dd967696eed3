/*
 * Renders each MiroZaItem as a labelled row through an adapter delegate. createDelegate inflates
 * the row binding with inflateBinding and registers a bind block once per view holder. Each later
 * bind runs bindMiroZa, which sets the title, color and map icon visibility. A tap on a row with a
 * map forwards the item's location to MiroZaCallbacks.
 */
package app.miroza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.miroza.binding.MiroZaItemBinding
import com.dravono.apps.core.ui.utils.toColorStateList
import com.dravono.apps.feature.exhibitors.ExhibitorColors
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createDelegate(
    callback: MiroZaCallbacks
): AdapterDelegate<List<MiroZaItem>> {
    // Only MiroZaItem entries pass the match check given here. The row binding is inflated
    // without being attached to its parent.
    return adapterDelegateViewBinding<MiroZaItem, MiroZaItem, MiroZaItemBinding>(
        ::inflateBinding,
        { data, _, index -> data is MiroZaItem },
        block = { registerListCallback(callback, this) },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): MiroZaItemBinding = MiroZaItemBinding.inflate(layoutInflater, root, false)

private fun registerListCallback(
    callbacks: MiroZaCallbacks,
    delegate: AdapterDelegateViewBindingViewHolder<MiroZaItem, MiroZaItemBinding>
) {
    // The block passed here runs on every bind, including rebinds of recycled holders, so each one
    // must fully reset the row's state.
    delegate.bind {
        bindMiroZa(delegate, callbacks, it)
    }
}

private fun bindMiroZa(
    holder: AdapterDelegateViewBindingViewHolder<MiroZaItem, MiroZaItemBinding>,
    callbacks: MiroZaCallbacks,
    payloads: List<Any>,
) {
    holder.binding.label.text = holder.item.title
    holder.binding.miroZa.isVisible = holder.item.hasMap
    // The color is resolved from the holder's context on each bind and used for both the drawable
    // tint and the text, so icon and label always match.
    val textColor = ContextCompat.getColor(holder.context, ExhibitorColors.miroZa)
    TextViewCompat.setCompoundDrawableTintList(holder.binding.label, textColor.toColorStateList())
    holder.binding.label.setTextColor(textColor)
    // Only items that can be shown on the map are clickable
    holder.binding.root.setOnClickListener(
        if (holder.item.hasMap) {
            View.OnClickListener { onMiroZaClicked(callbacks, holder, it) }
        } else {
            // Passing null removes a listener left from an earlier item when this holder is
            // recycled for an item without a map.
            null
        }
    )
}

private fun onMiroZaClicked(
    callbacks: MiroZaCallbacks,
    holder: AdapterDelegateViewBindingViewHolder<MiroZaItem, MiroZaItemBinding>,
    view: View
) {
    // holder.item is read at click time, so the location sent belongs to whatever item the holder
    // is bound to when tapped.
    callbacks.onMiroZaClick(
        holder.item.location
    )
}
