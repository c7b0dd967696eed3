/*
 * Shows PersonItemModel entries as user cards in a RecyclerView. Each bind sets a click listener
 * that reports the bound person to PersonClickListener. It also hands the person and the adapter's
 * current coloring to the card's userDataRenderer. The divider is tinted with the recommended
 * color and shown only when displayTopBar is set.
 */
package app.people.list

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import com.dravono.apps.core.ui.model.PersonItemModel
import app.resources.AppColors
import app.ui.adapter.BaseAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.binding.UserCardBinding
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.resolveColor

class PeopleAdapter(
    private val callbacks: PersonClickListener,
    private val displayTopBar: Boolean,
) : BaseAdapter<PersonItemModel, PeopleAdapter.PersonViewHolder>() {
    interface PersonClickListener {
        fun onPersonClick(person: PersonItemModel)
    }

    inner class PersonViewHolder(
        val binding: UserCardBinding,
        private val callbacks: PersonClickListener
    ) : BaseViewHolder<PersonItemModel>(binding.root)

    private fun notifyPersonClicked(person: PersonItemModel, view: View) {
        callbacks.onPersonClick(person)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        // The person is captured here, so the click listener reports this person even though the
        // lambda is created anew on each bind.
        val person = items[position]

        holder.itemView.setOnClickListener { notifyPersonClicked(person, it) }
        val userDataRenderer = holder.binding.userInfo.userDataRenderer
        userDataRenderer.bindPerson(person)
        // Coloring is read at bind time, so a new coloring only reaches cards that are bound
        // again.
        userDataRenderer.applyColoring(coloring)

        holder.binding.divider.apply {
            backgroundTintList = ColorStateList.valueOf(context.resolveColor(AppColors.recommended))
            // GONE rather than INVISIBLE, so cards without the top bar take no space for it.
            visibility = if (displayTopBar) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val binding = UserCardBinding.inflate(parent.getLayoutInflater(), parent, false)

        return PersonViewHolder(binding, callbacks)
    }
}
