/*
 * Fills the header and status views shared by every form card from a FormItem: title, elapsed-time
 * text, relative timing details, button tint, loading state and separator.
 */
package forms

import android.view.View
import com.dravono.apps.core.ui.utils.toColorStateList
import datetime.DateTimeAgoFormatter
import formitems.FormItem
import app.ui.theme.Coloring
import java.time.ZonedDateTime

class FormItemBinder(
    private val dateTimeAgoFormatter: DateTimeAgoFormatter
) {
    private val relativeTimeFormatter = RelativeTimeFormatter()

    fun bind(
        formViews: FormViews,
        item: FormItem,
        coloring: Coloring,
        bindingAdapterPosition: Int
    ) {
        val context = formViews.root.context

        formViews.title.text = item.title
        formViews.title.setTextColor(coloring.textColor)
        // Falls back to fallbackStartTime when startTime is null.
        formViews.agoText.text = dateTimeAgoFormatter.format(item.startTime ?: item.fallbackStartTime)
        formViews.details.text = relativeTimeFormatter.format(context, item, ZonedDateTime.now())
        formViews.submitButton.backgroundTintList = coloring.accentColor.toColorStateList()
        formViews.loader.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        // While loading, the spinner shows and the content is dimmed to 0.4 alpha.
        formViews.container.alpha = if (item.isLoading) 0.4f else 1f
        // The separator is hidden for the first row, and also for NO_POSITION (-1).
        formViews.separator.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
    }
}
