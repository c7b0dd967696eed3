/*
 * Copies a PersonInfo's id, name, role and image URL into a PersonItemModel. The two methods
 * differ only in eventId, which is null or the given one.
 */
package up

import com.dravono.apps.core.ui.model.PersonItemModel
import dm.PersonInfo
import javax.inject.Inject

/** Turns backend people into list models, tied to an event when one is given. */
class BasicPersonInfoConverter @Inject constructor() {
    fun convert(info: PersonInfo): PersonItemModel =
        PersonItemModel(info.id, info.name, info.role, info.imageUrl, eventId = null)

    fun convertForEvent(info: PersonInfo, eventId: String): PersonItemModel =
        PersonItemModel(info.id, info.name, info.role, info.imageUrl, eventId)
}
