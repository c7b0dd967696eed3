/*
 * Shows a date row whose text and pick button both open a platform date picker, then passes the
 * picked day back as an updated item. bind fills the text from the item and wires both views to
 * the click handler. A click reads the current item's date to seed the dialog. The dialog reports
 * back through onDateSet on this holder, which shows the new date and publishes a copy of the item
 * to the callbacks. Binding and picking use the same pattern string, so both show the date the
 * same way.
 */
package fields

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getLayoutInflater
import app.ui.binding.DateFieldBinding
import items.DateItem
import app.resources.StringIds
import java.time.ZoneOffset
import java.time.ZonedDateTime

class DateField private constructor(
    private val binding: DateFieldBinding,
    callbacks: BaseViewHolder.BaseCallbacks,
) : TitledViewHolder<DateItem>(
    FieldViews(binding.inputLabel, binding.disabledInfoButton, binding.root),
    callbacks
), DatePickerDialog.OnDateSetListener {

    private val formatter = createFormatter()

    override fun bind(item: DateItem, coloring: Coloring) {
        super.bindTitled(item, coloring)
        // A null date leaves the text empty instead of formatting anything.
        binding.dateText.text = item.date?.let { formatter.format(it, "dd/M/yyyy") }
        listOf(binding.dateText, binding.pickButton).forEach { view ->
            view.isEnabled = item.enabled
            view.setOnClickListener(::onPickerClick)
        }
    }

    override fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        // The picker counts months from 0, so a reported month of 2 is stored as month 3. The time
        // is fixed at midnight UTC.
        val date = ZonedDateTime.of(year, month + 1, day, 0, 0, 0, 0, ZoneOffset.UTC)
        binding.dateText.text = formatter.format(date, "dd/M/yyyy")
        publishDate(date)
    }

    private fun onPickerClick(view: View) {
        showDatePicker()
    }

    private fun showDatePicker() {
        // If there is no date yet, the dialog opens on the current date. monthValue counts from 1,
        // so it is lowered by one for the picker.
        val date = currentItem().date ?: ZonedDateTime.now()
        DatePickerDialog(
            context,
            StringIds.datePickerTheme,
            this,
            date.year,
            date.monthValue - 1,
            date.dayOfMonth,
        ).show()
    }

    private fun publishDate(date: ZonedDateTime) {
        val updatedItem = currentItem().copy(date = date)
        callbacks().onItemChanged(updatedItem)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: BaseViewHolder.BaseCallbacks): DateField {
            val binding = DateFieldBinding.inflate(parent.getLayoutInflater(), parent, false)
            return DateField(binding, callbacks)
        }
    }
}
