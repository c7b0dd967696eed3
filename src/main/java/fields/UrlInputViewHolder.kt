/*
 * Edits a text custom field that holds a URL, checking it while the user types and saving it after
 * a pause. Each text change normalizes the current text and tints the input with the error color
 * when it is non-empty and fails the web URL pattern. A debounced listener normalizes the text
 * again and, only when it is valid, reports a copy of the current item with the formatted URL
 * through the field callbacks. Focusing an empty field pre-fills it with a scheme prefix.
 */
package fields

import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import app.resources.AppColors
import app.ui.binding.EditTextSimpleBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.common.formatUrl
import com.dravono.apps.core.common.normalizeUrl
import com.dravono.apps.core.ui.utils.colorOf
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.observeText
import com.dravono.apps.core.ui.utils.observeTextDebounced
import com.dravono.apps.core.ui.utils.toColorStateList
import customfield.TextCustomField

class UrlInputViewHolder private constructor(
    private val binding: EditTextSimpleBinding,
    callbacks: Callbacks,
) : TitledViewHolder<TextCustomField>(FieldViews(binding.titleText, binding.closeButton, binding.root), callbacks) {

    interface Callbacks : BaseViewHolder.BaseCallbacks

    private val editText = binding.inputField

    init {
        editText.observeText { onTextChanged(this, it) }
        editText.observeTextDebounced(250L) { onTextDebounced(this, it) }
        editText.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(this, view, hasFocus) }
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): UrlInputViewHolder {
            val inflater = parent.layoutInflater()
            val binding = EditTextSimpleBinding.inflate(inflater, parent, false)
            return UrlInputViewHolder(
                binding,
                callbacks,
            )
        }

        private fun onTextChanged(holder: UrlInputViewHolder, s: CharSequence) {
            holder.validateUrl(holder.normalizedText())
        }

        private fun onTextDebounced(holder: UrlInputViewHolder, s: CharSequence) {
            // The normalized text is passed on, as the live tint checks it; saveUrl validates it
            // again and formats it only if it passes.
            holder.saveUrl(s.toString().normalizeUrl())
        }

        private fun onFocusChanged(holder: UrlInputViewHolder, view: View, hasFocus: Boolean) {
            if (hasFocus && holder.editText.text.isEmpty()) {
                holder.editText.setText("https://")
            }
        }
    }

    private fun normalizedText(): String {
        return editText.text.toString().normalizeUrl()
    }

    /**
     * Receives text that is already normalized. Invalid non-empty input reports no change. Empty
     * text passes validation, so clearing the field is reported too.
     */
    private fun saveUrl(text: CharSequence) {
        val raw = text.toString()
        if (validateUrl(raw)) {
            val data = currentItem().copy(
                value = raw.formatUrl(),
            )

            fieldCallbacks().onFieldChanged(data)
        }
    }

    // An empty value counts as valid; only non-empty invalid input gets the error tint.
    private fun validateUrl(text: String): Boolean {
        val match = Patterns.WEB_URL.matcher(text).matches()
        if (match || text.isEmpty()) {
            editText.setBackgroundTintList(null)
            return match || text.isEmpty()
        } else {
            editText.setBackgroundTintList(context().colorOf(AppColors.error).toColorStateList())
            return false
        }
    }

    override fun bind(data: TextCustomField, coloring: Coloring) {
        super.bindTitled(data, coloring)
        editText.setHint(data.placeholder)
        editText.setText(data.value)
        editText.isEnabled = data.isEditable
        // Re-checks the value just set, so the tint matches this item rather than whatever this
        // holder showed before.
        validateUrl(normalizedText())
    }
}
