/*
 * Wraps a non-empty document list in the attachments item that a session's details show.
 */
package bu

import com.dravono.apps.feature.sessions.details.AttachmentsItem
import document.Document
import javax.inject.Inject

class DocumentsSectionGenerator @Inject constructor() {
    /** The session's documents; none gives no section. */
    fun buildDocuments(documents: List<Document>): AttachmentsItem? =
        documents.takeIf { it.isNotEmpty() }?.let { AttachmentsItem(it) }
}
