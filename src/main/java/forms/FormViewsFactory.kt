/*
 * Inflates the shared form card layout and packs its views into one FormViews holder. Each form
 * holder fills this holder and inflates its own content into container.
 */
package forms

import android.view.ViewGroup
import com.dravono.apps.core.ui.utils.layoutInflater
import databinding.FormViewsBinding

object FormViewsFactory {
    fun createFormViews(
        parent: ViewGroup
    ): FormViews {
        // With attachToParent false, the layout params still come from parent, but RecyclerView
        // attaches the view itself.
        val binding = FormViewsBinding.inflate(
            parent.layoutInflater(),
            parent,
            false
        )

        return FormViews(
            root = binding.root,
            separator = binding.separator,
            title = binding.title,
            agoText = binding.agoText,
            details = binding.details,
            submitButton = binding.submitButton,
            infoText = binding.infoText,
            loader = binding.loader,
            container = binding.container,
        )
    }
}
