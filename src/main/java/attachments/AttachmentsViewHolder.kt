/*
 * Shows a session's documents as rows of a SectionRows section under a documents title, with the
 * section's button hidden. Tapping a row reports the document; a long press reports the document's
 * url for download.
 */
package attachments

import android.view.View
import android.view.ViewGroup
import app.sessions.summary.SectionRows
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import document.Document
import sessions.R

/** A session's documents: a tap opens one, a long press downloads it. */
class AttachmentsViewHolder private constructor(
    private val views: SectionRows,
    private val callbacks: Callbacks,
) : BaseViewHolder<List<Document>>(views.root) {

    interface Callbacks {
        fun onDocumentClick(document: Document)
        fun onDownloadClick(url: String)
    }

    override fun bind(item: List<Document>, coloring: Coloring) {
        super.bind(item, coloring)
        views.title.setText(R.string.documents_title)
        // A document with no title is labelled by its url.
        views.show(item, coloring, { it.title ?: it.url }) { document, _ -> callbacks.onDocumentClick(document) }
        item.forEachIndexed { index, document ->
            views.rowAt(index).setOnLongClickListener { callbacks.onDownloadClick(document.url); true }
        }
        views.button.visibility = View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = AttachmentsViewHolder(SectionRows.inflate(parent), callbacks)
    }
}
