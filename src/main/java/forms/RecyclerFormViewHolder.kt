/*
 * Shows a form card whose body is a nested list of form items rendered by FormAdapter. bind fills
 * the shared header, shows how many minutes the form stays open while it is still open, and then
 * passes the items and the coloring to the adapter. The nested list is set up once, in init.
 */
package forms

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.feature.chat.form.FormAdapter
import databinding.RecyclerFormBinding
import formitems.RecyclerFormItem
import formresources.PluralResources
import app.ui.adapter.BaseViewHolder
import app.ui.theme.Coloring
import java.time.Duration
import java.time.ZonedDateTime

class RecyclerFormViewHolder private constructor(
    private val formViews: FormViews,
    private val binding: RecyclerFormBinding,
) : BaseViewHolder<RecyclerFormItem>(formViews.root) {

    private val recyclerView: RecyclerView = binding.recyclerView
    private val adapter = FormAdapter()
    private val formBinder = FormItemBinder(dateFormatter)

    /**
     * Turning off change animations lets updated rows redraw in place without the default
     * cross-fade.
     */
    init {
        (recyclerView.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.layoutManager = LinearLayoutManager(this.context())
        recyclerView.adapter = adapter
    }

    override fun bind(item: RecyclerFormItem, coloring: Coloring) {
        super.bind(item, coloring)

        formBinder.bind(formViews, item, coloring, bindingAdapterPosition)
        // formOpenInfo is a plurals resource, so it is read as a quantity string of the minutes left.
        val minutesLeft = item.timing.endTime?.let { Duration.between(ZonedDateTime.now(), it).toMinutes().toInt() } ?: 0
        // toMinutes truncates, so an end 90 minutes 40 seconds away reads 90. With no endTime the
        // count is 0, and a past end gives a negative count, but the next line hides the text in
        // both cases.
        formViews.infoText.text = context().resources.getQuantityString(PluralResources.formOpenInfo, minutesLeft, minutesLeft)

        // Visible only when the form is not closed and endTime is strictly in the future; a null
        // endTime hides it.
        formViews.infoText.isVisible = !item.isClosed && item.timing.endTime?.isAfter(ZonedDateTime.now()) == true
        adapter.updateItems(item.items)
        adapter.applyColoring(coloring)
    }

    /**
     * The list layout is inflated straight into the shared container, and the shared root becomes
     * the item view.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
        ): RecyclerFormViewHolder {
            val formViews = FormViewsFactory.createFormViews(parent)
            val binding = RecyclerFormBinding.inflate(
                parent.layoutInflater(),
                formViews.container,
                true
            )

            return RecyclerFormViewHolder(
                formViews,
                binding,
            )
        }
    }
}
