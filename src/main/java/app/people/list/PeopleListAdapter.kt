/*
 * Drives the people screen, mixing loading shimmers, headers, person rows and two horizontal
 * people strips. gridMode switches person and loading items between grid cells and list rows.
 * Through FullSpanLookup it also decides which items span the whole width. getItemViewType,
 * onCreateViewHolder and the casts in onBindViewHolder must agree on every type. Picks from grid
 * cells, list rows and strips go through notifyPersonPicked, which sends the person with one
 * combined list. Row star and open actions go straight to PeopleListCallbacks.
 */
package app.people.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.model.PersonItemModel
import app.resources.AppColors
import app.resources.AppDrawables
import app.resources.AppStrings
import app.ui.adapter.LoadingViewHolder
import app.ui.binding.ComposeSlotBinding
import app.ui.binding.ShimmerIncludeBinding
import app.ui.binding.ShimmerLoadingBinding
import app.ui.header.HeaderStyle
import app.ui.adapter.BaseAdapter
import app.ui.list.HeaderViewHolder
import app.ui.span.FullSpanLookup
import com.dravono.apps.core.ui.adapter.person.PersonRowAction
import com.dravono.apps.core.ui.adapter.person.PersonGridViewHolder
import com.dravono.apps.core.ui.utils.getLayoutInflater
import com.dravono.apps.core.ui.utils.resolveColor

class PeopleListAdapter(
    private val callbacks: PeopleListCallbacks
) : BaseAdapter<PeopleListItem, RecyclerView.ViewHolder>(),
    PeopleHorizontalListViewHolder.Callbacks,
    FullSpanLookup {
    /**
     * View types and span choices depend on this flag, so every item is rebound on change. Setting
     * the same value does nothing.
     */
    var gridMode = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Items are matched by their exact runtime class in isFullSpan.
     */
    private val fullSpanTypes = listOf(Header::class.java, PeopleHorizontalList::class.java)

    override fun isFullSpan(position: Int): Boolean {
        // In list mode every position spans the full width. In grid mode only headers and strips
        // do, while person cells and loading items share rows.
        return !gridMode || fullSpanTypes.contains(items[position].javaClass)
    }

    /**
     * View types are 0 loading (-1 in grid mode), 1 grid person, 2 list person, 3 and 4 strips, and
     * Int.MAX_VALUE header. They must match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val listItem = items[position]) {
            is LoadingListItem -> if (gridMode) -1 else 0
            is PersonListItem -> if (gridMode) 1 else 2
            is Header -> Int.MAX_VALUE
            is PeopleHorizontalList -> when (listItem.peopleType) {
                PeopleType.RECOMMENDED -> RECOMMENDED_TYPE
                PeopleType.ONLINE -> ONLINE_TYPE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the matching holder for this item's
        // view type.
        when (val listItem = items[position]) {
            is LoadingListItem -> {
                (holder as LoadingViewHolder).bind()
            }
            is PersonListItem -> {
                // For example, with items [Header, Person, Person, Header, Person], the rows at
                // positions 1 and 2 differ: 1 shows a divider, while 2 (before a Header) and 4
                // (last) do not.
                if (gridMode) {
                    (holder as PersonGridViewHolder).bind(
                        listItem.item.person, coloring
                    )
                } else {
                    // Show the divider unless this is the last item or a Header follows
                    val displayDivider = position + 1 < getItemCount() && items[position + 1] !is Header
                    (holder as PersonListViewHolder).bind(
                        listItem.item,
                        coloring,
                        displayDivider
                    )
                }
            }
            is Header -> {
                (holder as HeaderViewHolder).bind(listItem, coloring)
            }
            is PeopleHorizontalList -> {
                (holder as PeopleHorizontalListViewHolder).bind(listItem, coloring)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            0, -1 -> {
                // The loading layout follows the view type, so a recycled one keeps its mode; the
                // grid shimmer has no divider.
                createLoadingViewHolder(parent, type == -1)
            }
            1 -> {
                // Grid cell clicks go straight to the pick path.
                PersonGridViewHolder.create(parent) { notifyPersonPicked(it) }
            }
            2 -> {
                val binding = ComposeSlotBinding.inflate(parent.getLayoutInflater(), parent, false)

                // List rows report plain clicks as picks and route star, pick and open actions
                // through onPersonRowAction.
                PersonListViewHolder(
                    binding,
                    { notifyPersonPicked(it) },
                    { onPersonRowAction(it) }
                )
            }
            RECOMMENDED_TYPE -> {
                // Passing this adapter as Callbacks makes strip clicks return through
                // onPersonClicked and onSeeAllClicked below. Title, color and icon are resolved
                // once, when the holder is created.
                PeopleHorizontalListViewHolder.create(
                    parent,
                    this,
                    parent.context.getString(AppStrings.recommendedTitle),
                    parent.context.resolveColor(AppColors.recommended),
                    AppDrawables.recommendedIcon,
                    PeopleType.RECOMMENDED
                )
            }
            ONLINE_TYPE -> {
                PeopleHorizontalListViewHolder.create(
                    parent,
                    this,
                    parent.context.getString(AppStrings.onlineTitle),
                    parent.context.resolveColor(AppColors.online),
                    AppDrawables.onlineIcon,
                    PeopleType.ONLINE
                )
            }
            Int.MAX_VALUE -> {
                HeaderViewHolder.create(parent, HeaderStyle.REGULAR)
            }
            else -> {
                // Any view type not produced by getItemViewType ends here with an exception.
                throw IllegalArgumentException("Not supported view type: $type")
            }
        }
    }

    private fun createLoadingViewHolder(parent: ViewGroup, grid: Boolean): LoadingViewHolder {
        return if (grid) {
            val binding = ShimmerLoadingBinding.inflate(parent.getLayoutInflater(), parent, false)
            LoadingViewHolder(
                binding.root,
                binding.shimmerLayout,
                null
            )
        } else {
            // The list shimmer hands its included row's divider to LoadingViewHolder, while the
            // grid one passes null.
            val binding = ShimmerIncludeBinding.inflate(parent.getLayoutInflater(), parent, false)
            LoadingViewHolder(
                binding.root,
                binding.shimmerLayout,
                binding.includedRow.divider
            )
        }
    }

    /**
     * A strip click first reports the pick with the combined list and then forwards the click with
     * its strip type, so both callbacks fire in that order.
     */
    override fun onPersonClicked(person: PersonItemModel, peopleType: PeopleType) {
        notifyPersonPicked(person)
        callbacks.onPersonClicked(person, peopleType)
    }

    override fun onSeeAllClicked(peopleType: PeopleType) {
        callbacks.onSeeAllClicked(peopleType)
    }

    /**
     * Only Pick builds the combined list; Star and Open pass the person on alone.
     */
    private fun onPersonRowAction(action: PersonRowAction) {
        when (action) {
            is PersonRowAction.Star -> {
                callbacks.onPersonStarred(action.person)
            }

            is PersonRowAction.Pick -> {
                notifyPersonPicked(action.person)
            }

            is PersonRowAction.Open -> {
                callbacks.onPersonOpened(action.person)
            }
        }
    }

    // Reports the picked person together with every listed person, in display order
    private fun notifyPersonPicked(person: PersonItemModel) {
        // Only the first strip of each type is used. A missing strip adds nothing.
        val recommended = items.filterIsInstance<PeopleHorizontalList>().firstOrNull {
            it.peopleType == PeopleType.RECOMMENDED
        }?.people.orEmpty()
        val online = items.filterIsInstance<PeopleHorizontalList>().firstOrNull {
            it.peopleType == PeopleType.ONLINE
        }?.people.orEmpty()
        val people = items.filterIsInstance<PersonListItem>()
            .mapTo(mutableListOf()) {
                it.item.person
            }

        // The order is recommended strip, online strip, then rows, whatever the item positions.
        // For example, 2 recommended, 3 online and 5 rows give 10 entries, and picking the first
        // row gives index 5.
        val allPeople = buildList {
            addAll(recommended)
            addAll(online)
            addAll(people)
        }
        // indexOf returns the first equal entry, so a person in both a strip and the rows gets the
        // strip index. It returns -1 if the person appears nowhere.
        callbacks.onPersonPicked(person, allPeople, allPeople.indexOf(person))
    }

    private companion object {
        const val RECOMMENDED_TYPE = 3
        /**
         * ONLINE_TYPE is 4, so both strip types stay distinct from -1, 0, 1, 2 and Int.MAX_VALUE.
         */
        const val ONLINE_TYPE = RECOMMENDED_TYPE + 1
    }

    /**
     * Implementers also receive the strip's onPersonClicked and onSeeAllClicked through the
     * inherited interface.
     */
    interface PeopleListCallbacks : PeopleHorizontalListViewHolder.Callbacks {
        fun onPersonPicked(person: PersonItemModel, people: List<PersonItemModel>, index: Int)

        fun onPersonOpened(person: PersonItemModel)

        fun onPersonStarred(person: PersonItemModel)
    }
}
