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
import mg.c_2
import ng.a_2
import ng.b_2

fun createDelegate(
    callback: MiroZaCallbacks
): c_2<List<MiroZaItem>> {
    // Only MiroZaItem entries pass the match check given here. The row binding is inflated
    // without being attached to its parent.
    val delegate = b_2<MiroZaItem, MiroZaItemBinding>(
        ::inflateBinding,
        { data, _, index -> data is MiroZaItem },
        { registerListCallback(callback, this) },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )

    return delegate
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): MiroZaItemBinding = MiroZaItemBinding.inflate(layoutInflater, root, false)

private fun registerListCallback(
    callbacks: MiroZaCallbacks,
    delegate: a_2<MiroZaItem, MiroZaItemBinding>
) {
    delegate.n {
        bindMiroZa(delegate, callbacks, it)
    }
}

private fun bindMiroZa(
    holder: a_2<MiroZaItem, MiroZaItemBinding>,
    callbacks: MiroZaCallbacks,
    it: List<Any>,
) {
    holder.o().label.text = holder.r().title
    holder.o().miroZa.isVisible = holder.r().hasMap
    // One resolved color tints both the label's compound drawables and its text, so the icon and
    // the text always match.
    val textColor = ContextCompat.getColor(holder.q(), ExhibitorColors.miroZa)
    TextViewCompat.setCompoundDrawableTintList(holder.o().label, textColor.toColorStateList())
    holder.o().label.setTextColor(textColor)
    // Only items that can be shown on the map are clickable
    holder.o().root.setOnClickListener(
        if (holder.r().hasMap) {
            View.OnClickListener { onMiroZaClicked(callbacks, holder, it) }
        } else {
            // Rows are reused, so a row first bound to an item with a map would otherwise keep
            // that item's listener.
            null
        }
    )
}

private fun onMiroZaClicked(
    callbacks: MiroZaCallbacks,
    holder: a_2<MiroZaItem, MiroZaItemBinding>,
    view: View
) {
    // Only the item's location is reported; the clicked view is not passed on.
    callbacks.onMiroZaClick(
        holder.r().location
    )
}
