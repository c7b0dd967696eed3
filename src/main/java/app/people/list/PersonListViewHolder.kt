/*
 * Shows a person row by hosting a classic view inside the holder's ComposeView. Each bind sets
 * fresh content. Its AndroidView inflates the ImageButtonUserBinding layout once in the factory,
 * and the update block fills the name, role, divider visibility and three click targets from the
 * person, coloring and flag captured at that bind.
 */
package app.people.list

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComposeSlotBinding
import app.ui.binding2.ImageButtonUserBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.adapter.person.PersonRowAction
import com.dravono.apps.core.ui.model.PersonItemModel

/**
 * A person row of the people list in list mode, composed into its slot: a tap picks the person,
 * the star button stars them, the name opens them; the separator shows when [bind] asks for it.
 * (The core PersonListViewHolder is a different holder, a titled card of people.)
 */
class PersonListViewHolder(
    private val binding: ComposeSlotBinding,
    private val onPersonPicked: (PersonItemModel) -> Unit,
    private val onAction: (PersonRowAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PersonRow, coloring: Coloring, displayDivider: Boolean) {
        val person = item.person
        binding.composeView.setContent {
            AndroidView(factory = { ImageButtonUserBinding.inflate(LayoutInflater.from(it), null, false).root }) {
                // The binding is looked up again from the view in each update rather than kept
                // from the factory.
                val row = ImageButtonUserBinding.bind(it)
                row.userInfoView.show(person.name, person.role, coloring.textColor)
                row.footer.root.visibility = if (displayDivider) View.VISIBLE else View.GONE
                row.root.setOnClickListener { onPersonPicked(person) }
                row.actionButton.setOnClickListener { onAction(PersonRowAction.Star(person)) }
                // Because userInfoView has its own listener, it takes its own taps, so they open
                // the person instead of picking them.
                row.userInfoView.setOnClickListener { onAction(PersonRowAction.Open(person)) }
            }
        }
    }
}
