/*
 * Shows a media custom field in a list row by hosting a Compose view, and turns the user's actions
 * into callbacks. Each bind replaces the Compose content and hands the composable four actions: a
 * two-item chooser dialog, direct file selection through Callbacks, deletion, and a toast saying
 * the field can't be edited. Deleting does not change the bound item. It reports a copy with a
 * null value through the base field callbacks.
 */
package fields

import android.content.DialogInterface
import android.view.ViewGroup
import app.resources.AppStrings
import app.ui.binding.ComposeOverlayBinding
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.base.DialogBuilder
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.layoutInflater
import com.dravono.apps.core.ui.utils.showToast
import customfield.MediaCustomField
import theme.AppTheme

class EditMediaCustomFieldViewHolder private constructor(
    private val binding: ComposeOverlayBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<MediaCustomField>(binding.composeView, callbacks) {

    interface Callbacks : BaseViewHolder.BaseCallbacks {
        fun onSelectFile(field: MediaCustomField)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): EditMediaCustomFieldViewHolder {
            val inflater = parent.layoutInflater()
            val binding = ComposeOverlayBinding.inflate(inflater, parent, false)
            return EditMediaCustomFieldViewHolder(
                binding,
                callbacks,
            )
        }

        /**
         * Maps the tapped dialog row to an action. Index 0 selects a file and index 1 deletes it,
         * and any other index does nothing. It takes the holder as a parameter because it lives in
         * the companion.
         */
        private fun onOptionSelected(holder: EditMediaCustomFieldViewHolder, data: MediaCustomField, dialog: DialogInterface, which: Int) {
            when (which) {
                0 -> holder.callbacks.onSelectFile(data)
                1 -> {
                    holder.deleteFile(data)
                }
            }
        }
    }

    private fun deleteFile(data: MediaCustomField) {
        val field = data.copy(value = null)
        fieldCallbacks().onFieldChanged(field)
    }

    private fun requestPhotoUpdate(data: MediaCustomField) {
        // The order of these two entries must match the indexes handled in onOptionSelected.
        val items = arrayOf<CharSequence>(
            context().getString(AppStrings.selectFile),
            context().getString(AppStrings.deleteFile),
        )

        DialogBuilder(context())
            .setItems(items) { dialog, which -> onOptionSelected(this, data, dialog, which) }
            .show()
    }

    override fun bind(data: MediaCustomField, coloring: Coloring) {
        super.bind(data, coloring)

        binding.composeView.setContent {
            AppTheme(coloring = coloring) {
                EditMediaCustomField(
                    data,
                    ::requestPhotoUpdate,
                    callbacks::onSelectFile,
                    ::deleteFile,
                    { this@EditMediaCustomFieldViewHolder.context().showToast(AppStrings.fieldNotEditableInfo) },
                )
            }
        }
    }
}
