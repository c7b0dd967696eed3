/*
 * Fills a SectionRows with an info section: the parsed description comes first as row 0, followed
 * by one "title: value" row per custom field. URLs are gathered from the description's link spans.
 * A tap on the description asks for a preview of the first URL, and a long press opens it. The
 * section button is hidden on every bind.
 */
package app.sessions.summary

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import com.dravono.apps.feature.sessions.details.InfoSection
import sessions.R

/**
 * The info section: the description (HTML) and the custom fields of one group. A link in the
 * description opens a preview; its long press opens the link.
 */
class InfoSectionViewHolder private constructor(
    private val views: SectionRows,
    private val callbacks: Callbacks,
) : BaseViewHolder<InfoSection>(views.root) {

    interface Callbacks {
        fun onUrlClick(url: String)
        fun onLinkPreviewClick(url: String)
    }

    override fun bind(item: InfoSection, coloring: Coloring) {
        super.bind(item, coloring)
        val fields = item.customFieldsWithoutSection
        views.title.text = fields.title ?: views.root.context.getString(R.string.session_info_title)
        val description = item.htmlDescription?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }
        val links = (description as? android.text.Spanned)?.let { text -> text.getSpans(0, text.length, android.text.style.URLSpan::class.java).map { it.url } }.orEmpty()
        // Putting the description first lets rowAt(0) below find it; without a description, the
        // rows are custom fields only.
        val rows: List<Any> = listOfNotNull<Any>(description) + fields.values
        // Any row that is not a CharSequence is cast to CustomFieldItem, so fields.values may hold
        // only those.
        views.show(rows, coloring, { row -> if (row is CharSequence) row else (row as customfields.CustomFieldItem).let { "${it.title}: ${it.value}" } }) { row, _ ->
            if (row is CharSequence) links.firstOrNull()?.let(callbacks::onLinkPreviewClick)
        }
        if (description != null) {
            // Returns true, consuming the press, only when a link exists.
            views.rowAt(0).setOnLongClickListener { links.firstOrNull()?.let(callbacks::onUrlClick); links.isNotEmpty() }
        }
        views.button.visibility = View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks) = InfoSectionViewHolder(SectionRows.inflate(parent), callbacks)
    }
}
