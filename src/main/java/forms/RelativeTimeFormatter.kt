/*
 * Works out a form card's closing text from its state and a given now. Closed wins over any end
 * time, and an end time at or before now gives an empty text.
 */
package forms

import android.content.Context
import android.text.format.DateUtils
import formitems.FormItem
import formresources.StringResources
import java.time.ZonedDateTime

/** The form's closing state: "Closed", "Ends in 5 minutes" while an end time lies ahead, else empty. */
class RelativeTimeFormatter {
    fun format(context: Context, item: FormItem, now: ZonedDateTime): CharSequence {
        if (item.isClosed) return context.getString(StringResources.formClosed)
        // E.g. an end 5 minutes after now gives a span at minute resolution, which is put into the
        // formEnds string.
        val end = item.timing.endTime?.takeIf { it.isAfter(now) } ?: return ""
        val relative = DateUtils.getRelativeTimeSpanString(
            end.toInstant().toEpochMilli(), now.toInstant().toEpochMilli(), DateUtils.MINUTE_IN_MILLIS
        )
        return context.getString(StringResources.formEnds, relative)
    }
}
