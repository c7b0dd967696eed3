package app.people.list

import app.ui.list.HeaderViewHolder
import com.dravono.apps.core.ui.model.PersonItemModel

/** A row of [PeopleListAdapter]. */
sealed interface PeopleListItem

/** A placeholder row while people load. */
object LoadingListItem : PeopleListItem

/** One listed person: a grid card in grid mode, a list row otherwise. */
data class PersonListItem(val item: PersonRow) : PeopleListItem

/** What a person row of the people list shows. */
data class PersonRow(val person: PersonItemModel)

/** A section title. */
data class Header(override val title: String) : PeopleListItem, HeaderViewHolder.Item

/** A sideways strip of people of one type; [totalCount] counts all of them, shown or not. */
data class PeopleHorizontalList(
    val peopleType: PeopleType,
    val people: List<PersonItemModel>,
    val seeAllText: String,
    val totalCount: Int,
) : PeopleListItem
