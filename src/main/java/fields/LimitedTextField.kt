/*
 * Binds an editable text row with an optional character limit and sends edits back as an updated
 * item. Two listeners watch the input. Every change refreshes the counter at once, while a
 * debounced listener set up with 300 publishes a copy of the item with the new text to the
 * callbacks. bind sets the hint, text and enabled state, plus a LengthFilter built from the item's
 * limit. It shows the counter only when the limit is positive. The limit colour is resolved once
 * per holder and reused on every bind.
 */
package fields

import android.view.View
import android.view.ViewGroup
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.addDebouncedTextListener
import com.dravono.apps.core.ui.utils.addTextChangedListener
import com.dravono.apps.core.ui.utils.color
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getLayoutInflater
import app.ui.binding.EditTextRowBinding
import items.LimitedTextItem
import app.resources.AppColors
import app.resources.AppStrings

class LimitedTextField private constructor(
    private val binding: EditTextRowBinding,
    callbacks: BaseViewHolder.BaseCallbacks,
) : TitledViewHolder<LimitedTextItem>(
    FieldViews(binding.titleText, binding.closeButton, binding.root),
    callbacks
) {

    private val editText = binding.inputField
    /**
     * Resolved once at construction rather than on each bind.
     */
    private val limitColor = context.color(AppColors.limitColor)

    init {
        editText.addTextChangedListener { text -> onTextChanged(text) }
        editText.addDebouncedTextListener(300) { text -> onTextDebounced(text) }
    }

    private fun onTextChanged(text: CharSequence) {
        updateCounter()
    }

    private fun onTextDebounced(text: CharSequence) {
        publishText(text)
    }

    private fun publishText(text: CharSequence) {
        val updatedItem = currentItem().copy(text = text.toString())
        callbacks().onItemChanged(updatedItem)
    }

    private fun updateCounter() {
        // A limit of 0 or less means no counter. bind hides the subtitle in that case, so there is
        // nothing to refresh.
        if (currentItem().limit > 0) {
            val textCount = editText.text.length.toString()
            binding.subtitleText.text =
                context.getString(AppStrings.characterCount, textCount, currentItem().limit.toString())
        }
    }

    override fun bind(item: LimitedTextItem, coloring: Coloring) {
        super.bindTitled(item, coloring)
        // Each bind builds a new filter for this item's limit and colour and replaces the previous
        // one below.
        val lengthFilter = LengthFilter(item.limit, limitColor, editText, binding.titleText, binding.subtitleText)
        editText.hint = item.hint
        editText.setText(item.text)
        editText.isEnabled = item.enabled
        editText.filters = arrayOf(lengthFilter)
        binding.subtitleText.visibility = if (item.limit > 0) View.VISIBLE else View.GONE
        // This text is filled even when the limit is not positive, although the subtitle is hidden
        // then.
        binding.subtitleText.text = context.getString(
            AppStrings.characterCount,
            editText.text.length.toString(),
            item.limit.toString()
        )
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: BaseViewHolder.BaseCallbacks): LimitedTextField {
            val binding = EditTextRowBinding.inflate(parent.getLayoutInflater(), parent, false)
            return LimitedTextField(binding, callbacks)
        }
    }
}
