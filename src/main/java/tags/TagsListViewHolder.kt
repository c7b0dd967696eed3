/*
 * Only nests the Callbacks interface that TagsViewHolder reports card taps through.
 */
package tags

import card.CardItem

/** What a list of view cards reports. */
interface TagsListViewHolder {
    interface Callbacks {
        fun onEventClick(eventView: CardItem)
    }
}
