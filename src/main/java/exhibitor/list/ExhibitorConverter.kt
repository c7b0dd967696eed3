/*
 * Copies a backend exhibitor into a list row field by field; the bookmark context stays at its
 * default null.
 */
package exhibitor.list

import com.dravono.backend.ExhibitorDto
import javax.inject.Inject

/** Turns an exhibitor as the backend sends it into a list row. */
class ExhibitorConverter @Inject constructor() {
    fun convert(dto: ExhibitorDto): ExhibitorListItem =
        Exhibitor(dto.id, dto.name, dto.company, dto.logo, dto.bookmarked, dto.category)
}
