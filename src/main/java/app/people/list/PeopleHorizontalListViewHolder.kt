/*
 * Shows a titled horizontal strip of people for one PeopleType, backed by an inner PeopleAdapter.
 * The header text, color, icon and type are fixed when create builds the holder. bind pushes the
 * strip's people and coloring into the inner adapter and decides whether the see-all button
 * appears. Person clicks and see-all taps are both tagged with this holder's type before reaching
 * Callbacks.
 */
package app.people.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.model.PersonItemModel
import app.ui.adapter.BaseViewHolder
import app.ui.binding.UnderlinedListBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getLayoutInflater

/**
 * The constructor is private, so holders come only from create, which inflates the binding
 * unattached to the parent.
 */
class PeopleHorizontalListViewHolder private constructor(
    private val binding: UnderlinedListBinding,
    private val callbacks: Callbacks,
    private val headerText: String,
    private val headerTextColor: Int,
    private val headerIconRes: Int,
    private val peopleType: PeopleType,
) : BaseViewHolder<PeopleHorizontalList>(binding.root) {
    interface Callbacks {
        fun onPersonClicked(person: PersonItemModel, peopleType: PeopleType)

        fun onSeeAllClicked(peopleType: PeopleType)
    }

    /**
     * One inner adapter lives for the holder's whole life and is reused across binds. Its cards
     * show the top bar only for the RECOMMENDED strip.
     */
    private val adapter = PeopleAdapter(object : PeopleAdapter.PersonClickListener {
        override fun onPersonClick(person: PersonItemModel) {
            callbacks.onPersonClicked(person, peopleType)
        }
    }, peopleType == PeopleType.RECOMMENDED)

    init {
        binding.list.adapter = adapter
        // Strip items scroll sideways, in normal rather than reversed order.
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun bind(item: PeopleHorizontalList, coloring: Coloring) {
        super.bind(item, coloring)

        adapter.updateItems(item.people)
        // The inner adapter applies this coloring when it binds its cards.
        adapter.coloring = coloring
        binding.underlinedButton.buttonText.value = item.seeAllText
        binding.titleText.text = headerText
        binding.titleText.setTextColor(headerTextColor)
        binding.thumbnail.setImageResource(headerIconRes)
        // The listener is set again on each bind, but it always reports the holder's fixed
        // peopleType.
        binding.underlinedButton.setOnClickListener {
            notifySeeAll()
        }
        // The "see all" button only appears when more online people exist than are shown
        when (peopleType) {
            // The recommended strip never offers see-all.
            PeopleType.RECOMMENDED -> {
                binding.underlinedButton.isVisible = false
            }
            PeopleType.ONLINE -> {
                // For example, totalCount 12 with 10 people shown makes the button visible, while
                // 10 of 10 hides it.
                binding.underlinedButton.isVisible = item.totalCount > item.people.size
            }
        }
    }

    private fun notifySeeAll() {
        callbacks.onSeeAllClicked(peopleType)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            callbacks: Callbacks,
            headerText: String,
            headerTextColor: Int,
            headerIconRes: Int,
            peopleType: PeopleType,
        ): PeopleHorizontalListViewHolder =
            PeopleHorizontalListViewHolder(
                UnderlinedListBinding.inflate(parent.getLayoutInflater(), parent, false),
                callbacks,
                headerText,
                headerTextColor,
                headerIconRes,
                peopleType
            )
    }
}
