/*
 * Returns the row's id as it is, with no lookup or check.
 */
package person

import com.dravono.apps.core.ui.model.PersonItemModel

/** Maps a person row to the id the people screen opens it by. */
object PersonMapper {
    fun map(person: PersonItemModel): String = person.id
}
