/*
 * Binds an editable form field with an optional character limit and reports typed text back as an
 * updated item. Two listeners watch the input. Each change updates the counter right away, and a
 * debounced listener set up with 300 sends a copy of the item with the new text to the callbacks.
 * bind applies the hint, text, enabled state and a LengthFilter for the item's limit. It shows the
 * counter subtitle only for a positive limit.
 */
package fields

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.addDebouncedTextListener
import com.dravono.apps.core.ui.utils.addTextChangedListener
import com.dravono.apps.core.ui.utils.color
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.getLayoutInflater
import app.ui.binding.EditTextFormBinding
import items.TextItem
import app.resources.AppColors
import app.resources.AppStrings

class TextField private constructor(
    private val binding: EditTextFormBinding,
    callbacks: BaseViewHolder.BaseCallbacks,
) : TitledViewHolder<TextItem>(
    FieldViews(binding.titleText, binding.closeButton, binding.root),
    callbacks
) {

    private val editText = binding.inputField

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
        // A limit of 0 or less skips the counter, matching bind, which hides the subtitle then.
        if (currentItem().limit > 0) {
            val textCount = editText.text.length.toString()
            // For a limit of 50 with 12 characters entered, the string gets "12" and "50".
            binding.subtitleText.text = context.getString(AppStrings.characterCount, textCount, currentItem().limit.toString())
        }
    }

    override fun bind(item: TextItem, coloring: Coloring) {
        super.bindTitled(item, coloring)
        // The limit colour is looked up again on every bind, and the filter receives the label
        // from the holder's FieldViews.
        val lengthFilter = LengthFilter(item.limit, context.color(AppColors.limitColor), editText, getViews().label, binding.subtitleText)
        editText.hint = item.hint
        editText.setText(item.text)
        editText.isEnabled = item.enabled
        // Replaces any filter left over from an earlier bind with the one for this item.
        editText.filters = arrayOf<InputFilter>(lengthFilter)
        binding.subtitleText.visibility = if (item.limit > 0) View.VISIBLE else View.GONE
        // This is set even when the limit is not positive, although the subtitle stays hidden in
        // that case.
        binding.subtitleText.text = context.getString(AppStrings.characterCount, editText.text.length.toString(), item.limit.toString())
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: BaseViewHolder.BaseCallbacks): TextField {
            val binding = EditTextFormBinding.inflate(parent.getLayoutInflater(), parent, false)
            return TextField(binding, callbacks)
        }
    }
}
