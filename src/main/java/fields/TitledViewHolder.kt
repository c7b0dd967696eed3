/*
 * Serves as the base for field rows that show a title label and an info button. The button is
 * visible only when the field isn't editable, and tapping it shows a toast explaining why.
 * Subclasses call bindTitled from their own bind, so the base binding, the label and the button
 * visibility are set before their own views.
 */
package fields

import android.view.View
import app.resources.AppStrings
import app.ui.theme.Coloring
import com.dravono.apps.core.ui.utils.context
import com.dravono.apps.core.ui.utils.showToast
import customfield.CustomField

abstract class TitledViewHolder<T : CustomField>(
    private val views: FieldViews,
    callbacks: BaseViewHolder.BaseCallbacks,
) : BaseViewHolder<T>(views.root, callbacks) {

    init {
        views.disabledInfoButton.setOnClickListener { onInfoButtonClick(this, it) }
    }

    companion object {
        private fun onInfoButtonClick(holder: TitledViewHolder<*>, v: View) {
            holder.context().showToast(AppStrings.fieldNotEditableInfo)
        }
    }

    protected fun getViews(): FieldViews {
        return views
    }

    open fun bindTitled(data: T, coloring: Coloring) {
        super.bind(data, coloring)
        views.label.setText(data.title)
        views.disabledInfoButton.visibility = if (!data.isEditable)
            View.VISIBLE
        else
            View.GONE
    }
}
